/*
 * Collects a business profile from eleven text boxes and four check boxes and posts it to a remote
 * endpoint, together with the user name saved in shared preferences. Pressing save calls
 * add_company, which reads and trims the form, turns each check box into the string "true" or
 * "false", looks up the stored user name and hands all sixteen values to register1. register1 runs
 * a local AsyncTask that shows a progress dialog and builds the request map off the main thread.
 * The task then sends the map through RegisterUserClass and shows the returned string as a toast.
 */
package info.androidhive.appa.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import info.androidhive.appa.R;
import info.androidhive.appa.http.RegisterUserClass;

import java.util.HashMap;

public class Add_company_details extends AppCompatActivity {
    EditText buss_name,buss_add,gstin,state,email,mobile,tele_phone,authorized_per,designation,declaration,pan_no;
    CheckBox  goods,service,composition_scheme,hsn_code;
    Button save;
    /**
     * Endpoint that receives the business-details form; the task in register1 posts every field
     * here.
     */
    private static final String REGISTER_URL = "http://gst-backend.example/gst_add_bus_dtl.php";
    /**
     * These are the shared-preferences file and keys that add_company reads; add_item reads the
     * same file and name key as literal strings, so renaming either side breaks the link.
     */
    public static final String mypreference = "mypref";
    public static final String Name = "nameKey";
    public static final String Email = "emailKey";
    /**
     * This is public and static, and it is reassigned on every save rather than once in onCreate.
     */
    public static SharedPreferences sharedpreferences;
    /**
     * Stays null until a save finds the name key; after that it keeps the value for later saves by
     * this activity instance.
     */
    public  String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_company);
        buss_name = findViewById(R.id.buss_name);
        buss_add = findViewById(R.id.buss_add);
        // The GSTIN box is bound to the invoice_no id of the add_company layout.
        gstin = findViewById(R.id.invoice_no);
        state = findViewById(R.id.state);
        email = findViewById(R.id.email);
        mobile = findViewById(R.id.mobile);
        tele_phone = findViewById(R.id.tele_phone);
        authorized_per = findViewById(R.id.authorized_per);
        designation = findViewById(R.id.designation);
        declaration = findViewById(R.id.declaration);
        pan_no = findViewById(R.id.pan_no);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Bussiness Details</font>"));
        goods = findViewById(R.id.goods);
        service = findViewById(R.id.sercice);
        composition_scheme = findViewById(R.id.composition_scheme);
        hsn_code = findViewById(R.id.hsn_code);
        // Replaces the title set a few lines above, so the action bar shows the "Add" wording.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Add Bussiness Details</font>"));
        save = findViewById(R.id.save_btn);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_company();
            }
        });



    }
    /**
     * Returns the settings icon wrapped for tinting and tinted gray; mutate gives the drawable its
     * own state, so the tint is not shared with other uses of the resource.
     */
    private Drawable getColoredArrow(){
        Drawable up =  getResources().getDrawable(R.drawable.ic_settings_black_24dp);
        Drawable wrapDrawable = DrawableCompat.wrap(up);
        if(up!=null && wrapDrawable!=null){
            up.mutate();
            DrawableCompat.setTint(wrapDrawable, Color.GRAY);


        }
        return wrapDrawable;


    }
    /**
     * Every field is read at click time, so the request carries what is on screen when save is
     * pressed; because text is trimmed, a box holding only spaces is sent as an empty string.
     */
    public void add_company(){
        String buss_name1 = buss_name.getText().toString().trim();
        String buss_add1 = buss_add.getText().toString().trim();
        String gstin1 = gstin.getText().toString().trim();
        String state1 = state.getText().toString().trim();
        String email1 = email.getText().toString().trim();
        String mobile1= mobile.getText().toString().trim();
        String tele_phone1=tele_phone.getText().toString().trim();
        String authorized_per1=authorized_per.getText().toString().trim();
        String designation1=designation.getText().toString().trim();
        String declaration1=declaration.getText().toString().trim();
        String pan_no1=pan_no.getText().toString().trim();
        String goodss,services,composition_schemess,hsn_codess;
        // The request map carries only strings, so each check box becomes the literal "true" or
        // "false"; for example, goods ticked and service unticked gives b_goods=true and
        // b_service=false.
        if(goods.isChecked()) {
            goodss = "true";
        }else
        {
            goodss ="false";

        }
        if(service.isChecked()) {
            services = "true";
        }else
        {
            services ="false";

        }
        if(composition_scheme.isChecked()) {
            composition_schemess = "true";
        }else
        {
            composition_schemess ="false";

        }
        if(hsn_code.isChecked()) {
            hsn_codess = "true";
        }else
        {
            hsn_codess ="false";

        }


        // Looks up the user name stored under nameKey; if the key is absent, username keeps its
        // previous value, which is null on a first save.
        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        if (sharedpreferences.contains(Name)) {
            username = sharedpreferences.getString(Name, "");

        }
        if (sharedpreferences.contains(Email)) {

        }
        Log.e("userrrrrrrrrr","userrrrrrrrrr"+username);

        // Argument order matters because register1 forwards these values positionally to the task,
        // and doInBackground reads them back by index.
        register1(username,buss_name1,buss_add1,gstin1,state1,email1,mobile1,tele_phone1,authorized_per1,designation1,declaration1,goodss,services,composition_schemess,hsn_codess,pan_no1);
    }



    private void register1(String username, String buss_name1, String buss_add1,String gstin1,String state1,String email11,String mobile1,String tele_phone1,String authorized1,String designation1,String declaration1,String goods1,String services1,String composition_schemes1,String hsn_codes1,String pan_no1) {
        // Declared inside register1 so it can reach the activity for its dialog and toast; a new
        // instance is built for each save because an AsyncTask can be executed only once.
        class RegisterUser1 extends AsyncTask<String,Void,String> {

            ProgressDialog loading;
            RegisterUserClass ruc = new RegisterUserClass();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is indeterminate and cancelable: the user can dismiss it with back,
                // but the upload keeps running and onPostExecute still shows the toast.
                loading = ProgressDialog.show(Add_company_details.this, "Please Wait", "Fetching Data.",true, true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Toast.makeText(getApplicationContext(),s,Toast.LENGTH_LONG).show();
                Log.e("aaaa","aaaa");
            }

            @Override
            protected String doInBackground(String... params) {
                // Index map: 0 user name, 1 name, 2 address, 3 GSTIN, 4 state, 5 email, 6 mobile,
                // 7 telephone, 8 authorized person, 9 designation, 10 declaration, 11 to 14 the
                // four flags, 15 PAN; the address is put last among the text fields but still
                // reads index 2.
                HashMap<String,String> data = new HashMap<>();
                data.put("b_username",params[0]);

                data.put("b_name",params[1]);
                data.put("b_gstin",params[3]);
                data.put("b_state",params[4]);
                data.put("b_email",params[5]);
                data.put("b_mobile",params[6]);
                data.put("b_tel",params[7]);
                data.put("b_auth_per",params[8]);
                data.put("b_desig",params[9]);
                data.put("b_dec",params[10]);
                data.put("b_add_info",params[2]);
                data.put("b_goods",params[11]);
                data.put("b_service",params[12]);
                data.put("b_composition",params[13]);
                data.put("b_hsn",params[14]);
                data.put("b_pan",params[15]);



                Log.e("name username pa email",params[0]+params[1]+params[2]+params[3]+params[4]);
                // This runs on the background thread, so the network call does not block the UI;
                // the returned string becomes the argument of onPostExecute.
                String result = ruc.sendPostRequest(REGISTER_URL,data);
                return result;
            }

        }

        RegisterUser1 ru = new RegisterUser1();
        ru.execute(username,buss_name1,buss_add1,gstin1,state1,email11,mobile1,tele_phone1,authorized1,designation1,declaration1,goods1,services1,composition_schemes1,hsn_codes1,pan_no1);
    }
}
