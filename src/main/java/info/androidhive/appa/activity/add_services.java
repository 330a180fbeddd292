/*
 * Adds a service line (description, SAC code and GST rate) for the current business. The save
 * button leads to add_service, which gathers the three boxes, the stored user name and
 * MainActivity1.C_NAME, and passes them to add_service1; its AsyncTask posts them through
 * RegisterUserClass. While the post runs, a cancelable dialog is shown and the running flag tracks
 * whether the dialog is still open. When the task returns, the result is shown as a toast and the
 * form is cleared.
 */
package info.androidhive.appa.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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

public class add_services extends AppCompatActivity implements View.OnClickListener {
    EditText particularTxt, sac, gst;
    Button save;
    /**
     * True from the moment the dialog is shown until the user cancels it; it is set by
     * onPreExecute of the task and cleared by the cancel listener.
     */
    boolean running;
    private static final String REGISTER_URL = "http://gst-backend.example/gst_add_service.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The text from this box goes into the request map under the key "perticular", spelled
        // that way in doInBackground.
        particularTxt = findViewById(R.id.particular);
        sac = findViewById(R.id.sac);
        gst = findViewById(R.id.gst_rate);

        save = findViewById(R.id.save_service);
        save.setOnClickListener(this);


        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Add Service</font>"));
    }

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

    public void add_service() {
        String particular1 = particularTxt.getText().toString();
        String sac1 = sac.getText().toString();
        String gst1 = gst.getText().toString();


        // Depends on Login.sharedpreferences being set earlier, because this class never assigns
        // it; if no name is stored, an empty string is sent.
        String username_shred = Login.sharedpreferences.getString("nameKey", "");
        String b_name = MainActivity1.C_NAME;

        Log.e("companyyyyy","companyyyyy"+b_name);
        Log.e("companyyyyy1","companyyyyy1"+username_shred);

        add_service1(username_shred, b_name, particular1, sac1, gst1);


    }

    public void add_service1(String username11, String b_name11, String particular11, String sac11, String gst11) {
        class RegisterUser1 extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(add_services.this, "Please Wait", "Fetching Service List.", true, true);
                // Reset to true for each post, so a cancel from an earlier save does not carry
                // over.
                running = true;
                // Tapping outside the dialog also cancels it, which fires the listener below.
                loading.setCanceledOnTouchOutside(true);
                loading.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        running = false;
                    }
                });
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // This still runs if the dialog was cancelled, because cancelling the dialog does
                // not cancel the task.
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
                particularTxt.setText(null);
                sac.setText(null);
                gst.setText(null);
            }

            @Override
            protected String doInBackground(String... params) {
                // Indices follow the execute call below: 0 username, 1 b_name, 2 particular, 3
                // sac, 4 gst_rate.
                HashMap<String, String> data1 = new HashMap<>();
                data1.put("username", params[0]);
                data1.put("b_name", params[1]);
                data1.put("perticular", params[2]);
                data1.put("sac", params[3]);
                data1.put("gst_rate", params[4]);

                Log.e("xxxxx1", params[0] + params[1] + params[2] + params[3] + params[4]);

                String result = ruc.sendPostRequest(REGISTER_URL, data1);
                return result;
            }

        }


        RegisterUser1 ru = new RegisterUser1();
        // b_name11 is left out of this log line.
        Log.e("xxxxx2", username11 + particular11 + sac11 + gst11);

        ru.execute(username11, b_name11, particular11, sac11, gst11);
    }


    @Override
    public void onClick(View v) {
        if (v == save) {
            add_service();
        }

    }
}
