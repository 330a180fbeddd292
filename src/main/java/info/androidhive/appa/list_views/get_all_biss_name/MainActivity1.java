/*
 * Lists the user's companies, fetched from a URL built with the stored username, and records the
 * one the user taps. initView shows a progress dialog and starts FetchDataTask, which reports back
 * through onFetchComplete or onFetchFailure; both dismiss the dialog. A tap reads FetchDataTask's
 * static b_name and arrayList at the same index. It stores the name in the public static C_NAME
 * and in shared preferences under "companyKey", keeps the other value in GETED_STATUS and opens
 * MainActivity. Other screens, such as purchase, read C_NAME directly.
 */
package info.androidhive.appa.list_views.get_all_biss_name;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.appa.R;
import info.androidhive.appa.activity.Add_company_details;
import info.androidhive.appa.activity.Login;
import info.androidhive.appa.activity.MainActivity;

import java.util.List;

public class MainActivity1 extends AppCompatActivity implements FetchDataListener {

    /**
     * Time of the previous back press; it is static, so it outlives this instance, and
     * onBackPressed compares it with PERIOD.
     */
    private static long back_pressed_time;
    private static long PERIOD = 2000;
    SharedPreferences.Editor editor;
    /**
     * Set when a row is tapped and read by other activities as the current company; null until a
     * row is chosen.
     */
    public static String  C_NAME = null;
public static String GETED_STATUS=null;

    ListView listView;
    private ProgressDialog dialog;
    private FetchDataTask task;
    TextView add_company;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lw_of_bname);
        initView();


        listView = findViewById(android.R.id.list);

        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>List Of Company</font>"));




        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {

                // Indexes FetchDataTask.b_name and arrayList with the tapped position i, so both
                // lists must be in the same order as the adapter's rows.
                Log.e("itemmmmmm","itemmmmmm"+FetchDataTask.b_name.get(i));
                C_NAME = FetchDataTask.b_name.get(i).toString();
                editor = Login.sharedpreferences.edit();
                editor.putString("companyKey", C_NAME);
                // apply writes to disk asynchronously; C_NAME is already set in memory, so the
                // next screen can use it at once.
                editor.apply();

                GETED_STATUS = FetchDataTask.arrayList.get(i).toString();

                startActivity(new Intent(MainActivity1.this, MainActivity.class));
            }
        });


        add_company=findViewById(R.id.add_company);
        add_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MainActivity1.this,Add_company_details.class));
            }
        });


    }


    /**
     * Double press to exit: a press within PERIOD (2000 ms) of the previous one leaves, otherwise
     * it only shows a toast. The timestamp is updated on every press, so presses at t and t+1500
     * ms exit, while presses at t and t+2500 ms only restart the window.
     */
    @Override
    public void onBackPressed() {

        if (back_pressed_time + PERIOD > System.currentTimeMillis()) super.onBackPressed();
        else
            Toast.makeText(getBaseContext(), "Press once again to exit !", Toast.LENGTH_LONG).show();
        back_pressed_time = System.currentTimeMillis();
    }
  @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);

  }


    /**
     * The dialog is shown before the task starts and stays up until a fetch callback or onDestroy
     * dismisses it.
     */
    private void initView() {
        dialog = ProgressDialog.show(this, "Please Wait", "Retriving Data...");
        String url = "http://gst-backend.example/get_all_bus_name.php?username=";
       task = new FetchDataTask(this);
        String username_shred = Login.sharedpreferences.getString("nameKey", "");
        Log.e("userrrrrrrrr","userrrrrrrrr"+username_shred);
        // The username is appended as it is, without URL encoding.
        task.execute(url+username_shred);
    }
    /**
     * Dismisses the dialog so its window does not outlive the activity, and asks the task to
     * cancel with interruption.
     */
    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }
    @Override
    public void onFetchComplete(List<Application> data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Replaces any previous adapter with one over the newly fetched list.
        ApplicationAdapter adapter = new ApplicationAdapter(this, data);
        listView.setAdapter(adapter);
    }

    @Override
    public void onFetchFailure(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Shows the error message large, red and centred on a white background.
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
        View toastView = toast.getView();
        TextView toastMessage = toastView.findViewById(android.R.id.message);
        toastMessage.setTextSize(25);
        toastMessage.setTextColor(Color.RED);
        toastMessage.setGravity(Gravity.CENTER);
        toastMessage.setCompoundDrawablePadding(16);
        toastView.setBackgroundColor(Color.WHITE);
        toast.show();
    }
}
