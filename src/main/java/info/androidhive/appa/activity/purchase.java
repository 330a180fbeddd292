/*
 * Collects one purchase record from a form (invoice number, date, party, amount, three tax fields
 * and total) and posts it as form data to a backend script on a background thread. The save button
 * goes through onClick to add_purchase. That method reads every field as raw text and adds the
 * username from Login's shared preferences and the company held in MainActivity1.C_NAME. It then
 * passes the ten strings to add_purchase1, whose AsyncTask shows the server's reply in a toast.
 * The date field is filled through a picker dialog backed by the shared myCalendar.
 */
package info.androidhive.appa.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import info.androidhive.appa.R;
import info.androidhive.appa.http.RegisterUserClass;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class purchase extends AppCompatActivity implements View.OnClickListener {


    /**
     * Form inputs; their text is sent exactly as typed, with no parsing or checking of the amount,
     * tax or total figures.
     */
    EditText purchase_date,amount,sgst,cgst,igst,total,invoice_number,parties_name;
    Button save;
    /**
     * Holds the last picked date; it seeds the picker each time it opens and is formatted into
     * purchase_date by updateLabel.
     */
    Calendar myCalendar;
    DatePicker pur_date_picker;
    private static final String REGISTER_URL = "http://gst-backend.example/gst_add_purchase.php";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        invoice_number=findViewById(R.id.invoice_number);
        parties_name=findViewById(R.id.parties_name);
        amount=findViewById(R.id.pur_amount);
        sgst=findViewById(R.id.pur_sgst);
        cgst=findViewById(R.id.pur_cgst);
        igst=findViewById(R.id.pur_igst);
        total=findViewById(R.id.pur_total);
        save=findViewById(R.id.save_purchase);
        save.setOnClickListener(this);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Add Purchase</font>"));

        // Starts at the current date and time, so the first picker opens on today.
        myCalendar = Calendar.getInstance();


        purchase_date= findViewById(R.id.Birthday);

        // Copies the chosen year, zero-based month and day into myCalendar, then rewrites the text
        // field from it.
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };

        purchase_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the picker on whatever myCalendar holds, which is the last pick or, before
                // any pick, today.
                new DatePickerDialog(purchase.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

    }

    /**
     * Formats myCalendar as two-digit month, day and year separated by slashes; Locale.US keeps
     * the digits ASCII whatever the device locale.
     */
    private void updateLabel() {

        String myFormat = "MM/dd/yy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        purchase_date.setText(sdf.format(myCalendar.getTime()));
    }




    /**
     * Reads all inputs on the UI thread; an empty field is sent as an empty string, and the
     * username is "" when "nameKey" is absent. C_NAME is static and stays null until a company row
     * has been tapped in MainActivity1 in this process.
     */
    public void add_purchase() {


        String username_shred = Login.sharedpreferences.getString("nameKey", "");
        String  invo_no1 = invoice_number.getText().toString();
        String date1=purchase_date.getText().toString();
        String parties_name1 = parties_name.getText().toString();
        String amount1 = amount.getText().toString();
        String sgst1 = sgst.getText().toString();
        String cgst1 = cgst.getText().toString();
        String igst1 = igst.getText().toString();
        String total1 = total.getText().toString();
        String b_name = MainActivity1.C_NAME;

        add_purchase1(username_shred,b_name,invo_no1, date1, parties_name1,amount1,sgst1,cgst1,igst1,total1);
    }

    /**
     * The order of arguments to execute must match the order doInBackground reads params[0] to
     * params[9]; reordering one side without the other sends values under the wrong keys.
     */
    private void add_purchase1(final String username1, final String b_name1, final String invoice_no1, final String date1, final String parties_name1, final String amount1, final String sgst1, final String cgst1, final String igst1, final String total1) {
        // Local task class; it uses the enclosing activity as context for the dialog and the
        // toast.
        class RegisterUser1 extends AsyncTask<String, Void, String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Cancelable progress dialog shown on the UI thread before the request;
                // onPostExecute dismisses it.
                loading = ProgressDialog.show(purchase.this, "Please Wait", "Fetching Parties List.", true, true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // Shows the server's reply text exactly as returned.
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();

            }

            @Override
            protected String doInBackground(String... params) {

                // Maps each positional argument to the form field name the backend reads.
                HashMap<String, String> data1 = new HashMap<String, String>();

                data1.put("username", params[0]);
                data1.put("b_name", params[1]);
                data1.put("invoice_no", params[2]);
                data1.put("date", params[3]);
                data1.put("parties_name", params[4]);
                data1.put("amount", params[5]);
                data1.put("sgst", params[6]);
                data1.put("cgst", params[7]);
                data1.put("igst", params[8]);
                data1.put("total", params[9]);
                Log.e("xxxxx1", params[0] + params[1] + params[2] + params[3]+params[4]+params[5]);

                // Blocking network call, which is allowed here because doInBackground runs off the
                // main thread; its return value becomes onPostExecute's argument.
                String result = ruc.sendPostRequest(REGISTER_URL, data1);
                return result;
            }
        }
        RegisterUser1 ru = new RegisterUser1();
        Log.e("xxxxx2", username1  + invoice_no1 + date1 + parties_name1+amount1+sgst1+cgst1+igst1+total1);

        // The ten values become the varargs array that doInBackground receives.
        ru.execute(username1, b_name1, invoice_no1, date1 , parties_name1, amount1, sgst1, cgst1, igst1, total1);
    }

    /**
     * The up arrow (android.R.id.home) acts like the back button; every other item goes to the
     * superclass, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Back springs to parents activity
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
    @Override
    public void onClick(View view) {

        // Only the save button is registered with this listener, so this identity check is the
        // only dispatch.
        if (view == save) {
            add_purchase();
        }
    }
}
