/*
 * Shows today's guessing rows fetched from a backend. initView opens a progress dialog and starts
 * a FetchDataTask on a URL ending in the current date formatted as dd-MM-yyyy. The task reports
 * through onFetchComplete, which installs an ApplicationAdapter, or through onFetchFailure, which
 * shows a toast. The refresh menu item runs initView again, creating a new dialog and a new task.
 * onDestroy dismisses the dialog and cancels the task held in the fields.
 */
package info.androidhive.appa.list_views.gussing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import info.androidhive.appa.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class gussing_list extends AppCompatActivity implements FetchDataListener {
    ImageButton add_purchase_btn;
    ListView listView;
    private ProgressDialog dialog;
    private FetchDataTask task;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_view_of_purchase);

        // onFetchComplete uses listView, which is assigned only after initView returns; this works
        // only if the callback arrives later on the main thread, after onCreate has finished.
        try {
            initView();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        listView = findViewById(android.R.id.list);

        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>Live Guessing</font>"));
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.todays_requriment_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each refresh overwrites dialog and task, so onDestroy dismisses and cancels only the
        // latest pair.
        if (id == R.id.refresh) {
            try {
                initView();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() throws UnsupportedEncodingException {
        dialog = ProgressDialog.show(this, "Please Wait", "Retriving Guessing Data...");
       task = new FetchDataTask(this);
        String url = "http://guess-backend.example/get_gussing.php?date=" ;
        // A dd-MM-yyyy string holds only digits and hyphens, so URL encoding and trim leave it
        // unchanged.
        task.execute(url+URLEncoder.encode(get_date()).trim());
    }
    /**
     * Formats the current device time in the default time zone as day, month and four-digit year
     * separated by hyphens.
     */
    public  String get_date(){
        Date c = Calendar.getInstance().getTime();

        System.out.println("Current time => "+c);

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c);

        return formattedDate;
    }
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
        ApplicationAdapter adapter = new ApplicationAdapter(this, data);
        listView.setAdapter(adapter);
    }

    @Override
    public void onFetchFailure(String msg) {
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }
}
