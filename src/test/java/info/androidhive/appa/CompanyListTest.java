/*
 * Checks the company list and the home screens: a row click stores the chosen company and opens
 * its home, a failed fetch shows a red error toast, back must be pressed twice to leave, and each
 * button opens its screen. Companies are posted to the backend before the list is built, and
 * companyList runs the fetch so the rows exist before a test acts.
 */
package info.androidhive.appa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.appa.activity.Add_company_details;
import info.androidhive.appa.activity.Login;
import info.androidhive.appa.activity.MainActivity;
import info.androidhive.appa.activity.add_item;
import info.androidhive.appa.activity.add_parties;
import info.androidhive.appa.activity.company_reg_sc;
import info.androidhive.appa.activity.purchase;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;
import info.androidhive.appa.list_views.gussing.gussing_list;
import info.androidhive.appa.list_views.service_list.Services_list;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class CompanyListTest extends AppTest {

    /** A device gives a targetSdk 28 app's toast a view holding android.R.id.message; Robolectric gives none. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        /**
         * Stands in for Toast.makeText only in tests configured with this shadow, so a test can
         * read the message view's text color.
         */
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Delegates to the normal shadow first, so ShadowToast still records the text.
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView message = new TextView(context);
            message.setId(android.R.id.message);
            message.setText(text);
            toast.setView(message);
            return toast;
        }
    }

    private MainActivity1 companyList(String username) {
        // Built from signIn's intent, so the list fetches that user's companies.
        MainActivity1 list = Robolectric.buildActivity(MainActivity1.class, signIn(username)).setup().get();
        runTasks();
        return list;
    }

    @Test
    public void rowClickKeepsTheCompanyAndOpensItsHome() {
        // The two companies have different composition flags, so the test can tell which row's
        // flag was kept.
        addCompany("meera", "Meera Mills", "true");
        addCompany("meera", "Meera Oils", "false");
        MainActivity1 list = companyList("meera");

        ((ListView) list.findViewById(android.R.id.list)).performItemClick(null, 1, 1);

        // Position 1 is the second row, so its name and its flag from FetchDataTask's lists are
        // the ones kept; that flag was posted as false.
        assertEquals("Meera Oils", MainActivity1.C_NAME);
        assertEquals("Meera Oils", Login.sharedpreferences.getString("companyKey", ""));
        assertEquals("false", MainActivity1.GETED_STATUS);
        assertEquals(MainActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = ToastWithView.class)
    public void failedFetchShowsARedToast() throws Exception {
        // With the backend unreachable, this user's fetch fails.
        withBackendDown(() -> companyList("nobody"));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not reach the server"));
        // getView returns the TextView that ToastWithView attached.
        TextView message = (TextView) ShadowToast.getLatestToast().getView();
        assertEquals(Color.RED, message.getCurrentTextColor());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity1 list = companyList("leaving");

        // The first back press only shows a hint toast; the second one finishes the list.
        list.onBackPressed();
        assertEquals("Press once again to exit !", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void screensOpenTheirScreens() {
        // Signing in assigns Login.sharedpreferences before these screens read it.
        signIn("opener");
        // The home title comes from C_NAME, so it is set before MainActivity is created.
        MainActivity1.C_NAME = "Opener Co";
        company_reg_sc register = Robolectric.setupActivity(company_reg_sc.class);
        assertOpens(register, R.id.add_company_btn, Add_company_details.class);
        assertOpens(register, R.id.company_name, MainActivity.class);

        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // The title compares as plain text, because the HTML font tag only colors it.
        assertEquals("Opener Co", home.getSupportActionBar().getTitle().toString());
        assertOpens(home, R.id.purchase_btn, purchase.class);
        assertOpens(home, R.id.add_item_btn, add_item.class);
        assertOpens(home, R.id.add_parties_btn, add_parties.class);
        assertOpens(home, R.id.services_btn, Services_list.class);
        assertOpens(home, R.id.gussing_btn, gussing_list.class);
    }
}
