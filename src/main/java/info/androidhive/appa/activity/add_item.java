/*
 * Lets the user add a stock item with a name, HSN code and GST rate for the current business. A
 * click on the save button reaches add_item, which reads the three boxes, takes the user name from
 * the shared "mypref" file and the business name from MainActivity1.C_NAME, and passes all five
 * values to add_item1. add_item1 starts an AsyncTask that posts them through RegisterUserClass,
 * shows the returned string as a toast and empties the form so another item can be entered.
 */
package info.androidhive.appa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import info.androidhive.appa.R;
import info.androidhive.appa.http.RegisterUserClass;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;

import java.util.HashMap;

public class add_item extends AppCompatActivity implements View.OnClickListener {
    EditText item_name, hsn, gst_rate;
    Button save_item;
    /**
     * Endpoint that receives each new item.
     */
    private static final String REGISTER_URL = "http://gst-backend.example/gst_add_item.php";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item);

        // Shows the up arrow; onOptionsItemSelected maps its home id to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // The item-name box uses the invoice_no id of activity_item.
        item_name = findViewById(R.id.invoice_no);
        hsn = findViewById(R.id.hsn);
        gst_rate = findViewById(R.id.gst_rate);

        save_item = findViewById(R.id.save_item);
        save_item.setOnClickListener(this);

        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Add Item</font>"));


    }

    /**
     * Only the home id is handled here; any other menu item falls through to the superclass
     * result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            retval = true;
        } else {
            retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    /**
     * Text is sent untrimmed, exactly as typed.
     */
    public void add_item() {
        String item_name1 = item_name.getText().toString();
        String hsn1 = hsn.getText().toString();
        String gst_rate1 = gst_rate.getText().toString();


        // As a side effect, this assigns the static preferences field of Login, so other screens
        // that read Login.sharedpreferences find it set after this runs.
        Login.sharedpreferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);

        // Falls back to an empty string when no name has been stored.
        String username_shred = Login.sharedpreferences.getString("nameKey", "");
        // Read at click time, so the item goes to whatever business C_NAME holds at that moment.
        String b_name = MainActivity1.C_NAME;


        add_item1(username_shred, b_name, item_name1, hsn1, gst_rate1);


    }

    public void add_item1(String username11, String b_name11, String item_name11, String hsn11, String gst_rate11) {
        class RegisterUser1 extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(add_item.this, "Please Wait", "Fetching Item List.", true, true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
                // The form is cleared after any returned string, whether or not it reports
                // success.
                item_name.setText(null);
                hsn.setText(null);
                gst_rate.setText(null);
            }

            @Override
            protected String doInBackground(String... params) {
                // Keys follow the order of ru.execute below: 0 username, 1 b_name, 2 item_name, 3
                // hsn, 4 gst_rate.
                HashMap<String, String> data1 = new HashMap<>();
                data1.put("username", params[0]);
                data1.put("b_name", params[1]);
                data1.put("item_name", params[2]);
                data1.put("hsn", params[3]);
                data1.put("gst_rate", params[4]);

                Log.e("xxxxx1", params[0] + params[1] + params[2] + params[3] + params[4]);

                String result = ruc.sendPostRequest(REGISTER_URL, data1);
                return result;
            }

        }


        RegisterUser1 ru = new RegisterUser1();
        Log.e("xxxxx2", username11 + b_name11 + item_name11 + hsn11 + gst_rate11);

        ru.execute(username11, b_name11, item_name11, hsn11, gst_rate11);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the save button, so clicks from any other view do nothing.
        if (v == save_item) {
            add_item();
        }
    }
}
