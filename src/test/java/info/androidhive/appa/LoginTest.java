/*
 * Checks that signing in stores the username and that the company list then holds only that user's
 * companies, in the order they were posted.
 */
package info.androidhive.appa;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import info.androidhive.appa.activity.Login;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    @Test
    public void signInListsTheUsersOwnCompanies() {
        addCompany("asha", "Asha Traders", "true");
        addCompany("ravi", "Ravi Stores", "false");
        // Another user's company is posted between the two, so a list of exactly two rows shows
        // the list is filtered by username.
        addCompany("asha", "Asha Foods", "false");

        MainActivity1 list = Robolectric.buildActivity(MainActivity1.class, signIn("asha")).setup().get();
        runTasks();

        assertEquals("asha", Login.sharedpreferences.getString("nameKey", ""));
        ListAdapter rows = ((ListView) list.findViewById(android.R.id.list)).getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("Asha Traders", rows.getItem(0).toString());
        assertEquals("Asha Foods", rows.getItem(1).toString());
    }
}
