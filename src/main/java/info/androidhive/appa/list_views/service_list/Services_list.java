/*
 * Shows the services for the signed-in user and the current business, with a button to add a
 * service and a menu refresh. Each fetch opens a progress dialog, builds a query URL from stored
 * values and starts a FetchDataTask with this activity as its listener. onFetchComplete or
 * onFetchFailure then dismisses the dialog and fills the list or shows a toast.
 */
package info.androidhive.appa.list_views.service_list;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import info.androidhive.appa.R;
import info.androidhive.appa.activity.Login;
import info.androidhive.appa.activity.add_services;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

	public class Services_list extends AppCompatActivity implements
			FetchDataListener {

		/**
		 * Both this and task are replaced on each initView call, so onDestroy reaches only the
		 * most recent dialog and task.
		 */
		private ProgressDialog dialog;
		private FetchDataTask task;

		ListView listView;
		ImageButton add_service_btn;


		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.list_view_of_services);
			initView();
			listView = findViewById(android.R.id.list);
			getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>List Of Services</font>"));
			add_service_btn=findViewById(R.id.add_service);
			add_service_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(Services_list.this, add_services.class));
				}
			});

		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.todays_requriment_menu, menu);
			return true;
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Refresh starts a new fetch, but the item still goes to the superclass, whose result
			// is returned.
			if (item.getItemId() == R.id.refresh) {
				initView();
			}
			return super.onOptionsItemSelected(item);
		}


		private void initView() {
			// The dialog stays up until one of the fetch callbacks dismisses it, or onDestroy.
			dialog = ProgressDialog.show(this, "Please Wait",
					"Retriving Services...");

			String url = "http://services-backend.example/gst_get_all_services.php?username=";
			task = new FetchDataTask(this);
			// A missing key yields an empty string rather than null, so trim cannot throw here.
			String username_shred=Login.sharedpreferences.getString("nameKey","");
			// Each value is trimmed and URL-encoded, so separators in a name cannot split the
			// query; for example, a business name "A & B" is sent as A+%26+B.
			task.execute(url+encodeParam(username_shred.trim())+"&b_name="+encodeParam(MainActivity1.C_NAME.trim()));
		}

		private static String encodeParam(String value) {
			try {
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// The platform always supports UTF-8, so this is only reached if that fails, and
				// it is rethrown unchecked.
				throw new IllegalStateException(e);
			}
		}

		@Override
		protected void onDestroy() {
			// A fetch still running when the screen goes must not call back into it.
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
			// A new adapter each time replaces whatever list a previous fetch showed.
			ApplicationAdapter adapter = new ApplicationAdapter(this, data);
			listView.setAdapter(adapter);
		}

		@Override
		public void onFetchFailure(String msg) {
			if (dialog != null) {
				dialog.dismiss();
			}

			// The list keeps its earlier contents; only the message is shown.
			Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
		}

	}
