/*
 * Shows the chosen company's home screen, titled with MainActivity1.C_NAME, and opens one screen
 * per button. BUTTONS and SCREENS are parallel arrays: the view id at index i opens the activity
 * class at the same index, so one click listener serves all five buttons.
 */
package info.androidhive.appa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;

import info.androidhive.appa.R;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;
import info.androidhive.appa.list_views.gussing.gussing_list;
import info.androidhive.appa.list_views.service_list.Services_list;

/** The chosen company's home: a button for each of its screens. */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Must keep the same length and order as SCREENS; an extra id here would make its click index
     * past the end of SCREENS.
     */
    private static final int[] BUTTONS = {R.id.purchase_btn, R.id.add_item_btn, R.id.add_parties_btn,
            R.id.services_btn, R.id.gussing_btn};
    private static final Class<?>[] SCREENS = {purchase.class, add_item.class, add_parties.class,
            Services_list.class, gussing_list.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
        // The title is read once, at creation, so a later change to C_NAME only shows on the next
        // MainActivity that is created.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffe6d9'>" + MainActivity1.C_NAME + "</font>"));
    }

    @Override
    public void onClick(View v) {
        // Example: a click on R.id.services_btn matches index 3, so Services_list is started.
        for (int i = 0; i < BUTTONS.length; i++) {
            if (v.getId() == BUTTONS[i]) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }
}
