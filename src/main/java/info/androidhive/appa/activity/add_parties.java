/*
 * Adds a trading party (name, GSTIN, address, mobile and email) to the current business and offers
 * a shortcut to the public GST taxpayer search page. One onClick handles both the save button,
 * which leads through add_partiesx to add_parties1, and the link text, which opens the search page
 * in a browser. add_parties1 runs an AsyncTask that posts the seven values through
 * RegisterUserClass and shows the returned string in a toast. Unlike the item and service screens,
 * this one leaves the form filled after saving.
 */
package info.androidhive.appa.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.appa.R;
import info.androidhive.appa.http.RegisterUserClass;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;

import java.util.HashMap;

public class add_parties extends AppCompatActivity implements View.OnClickListener{
    EditText name,gstin,address,mobile,email;
    Button save_parties;
    /**
     * Endpoint that receives each new party.
     */
    private static final String REGISTER_URL = "http://gst-backend.example/gst_add_parti.php";

    TextView open_gst_link;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parties);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



         name = findViewById(R.id.p_name);
        gstin = findViewById(R.id.p_gstin);
        address = findViewById(R.id.p_address);
        mobile = findViewById(R.id.p_mobile);
        email = findViewById(R.id.p_email);
        // Clickable text that opens the GST search page; it is registered with this activity's
        // onClick, like the save button.
        open_gst_link =findViewById(R.id.gst_url);
        open_gst_link.setOnClickListener(this);

        save_parties = findViewById(R.id.save_parties);
        save_parties.setOnClickListener(this);


        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Add Parties</font>"));


    }
    /**
     * Values are sent untrimmed.
     */
    public void  add_partiesx(){
        String name1 = name.getText().toString();
        String gstin1 = gstin.getText().toString();
        String address1 = address.getText().toString();
        String mobile1= mobile.getText().toString();
        String email1 = email.getText().toString();
        Log.e("aaa","aaa");




        Log.e("xxxxx",name1+gstin1+address1+mobile1+email1);

        // Login.sharedpreferences must already be assigned, because this class reads the static
        // field without setting it; a missing name key yields an empty string.
        String username_shred = Login.sharedpreferences.getString("nameKey", "");
        // Read at click time, so the party is filed under whichever business C_NAME holds then.
        String b_name = MainActivity1.C_NAME;
        add_parties1(username_shred,b_name,name1,gstin1, address1, mobile1,email1);


    }
    private void add_parties1(String username11, String b_name11, String name11,String gstin11,String address11,String mobile11,String email11) {
        class RegisterUser1 extends AsyncTask<String,Void,String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is cancelable, but dismissing it does not stop the post, and the
                // toast still appears when the post finishes.
                loading = ProgressDialog.show(add_parties.this, "Please Wait", "Fetching Parties List.",true, true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Toast.makeText(getApplicationContext(),s,Toast.LENGTH_LONG).show();
            }

            @Override
            protected String doInBackground(String... params) {
                // Indices follow the execute call below: 0 username, 1 b_name, then 2 to 6 for
                // name, GSTIN, address, mobile and email.
                HashMap<String,String> data1 = new HashMap<>();
                data1.put("username",params[0]);
                data1.put("b_name",params[1]);
                data1.put("p_name",params[2]);
                data1.put("p_gstin",params[3]);
                data1.put("p_address",params[4]);
                data1.put("p_mobile",params[5]);
                data1.put("p_email",params[6]);

                Log.e("xxxxx1",params[0]+params[1]+params[2]+params[3]+params[4]+params[5]+params[6]);

                String result = ruc.sendPostRequest(REGISTER_URL,data1);
                return result;
            }

        }


        RegisterUser1 ru = new RegisterUser1();
        // b_name11 is passed to the task but left out of this log line.
        Log.e("xxxxx2",username11+name11+gstin11+address11+mobile11+email11);

        ru.execute(username11,b_name11,name11,gstin11,address11,mobile11,email11);
    }

    /**
     * The home id triggers back navigation; everything else falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = true;
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            retval = true;
        }
        else {
            retval = super.onOptionsItemSelected(item);
        }
        return retval;
    }

    @Override
    public void onClick(View v) {
        if(v==save_parties){
            add_partiesx();
        }
        else if(v == open_gst_link){
            // The red text colour marks the link as already opened for the rest of this activity's
            // life.
            open_gst_link.setTextColor(Color.RED);
            String url = "https://services.gst.gov.in/services/searchtp";
            // ACTION_VIEW with an https URI lets the system choose an app to open the page.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

        }
    }
}
