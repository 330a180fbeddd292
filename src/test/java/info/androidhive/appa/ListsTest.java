/*
 * Checks the services and guessing lists: each shows only its own rows, formats them, and fetches
 * again when refresh is picked; a failed guessing fetch toasts the error. Services are posted
 * straight to the backend before the screen opens, so the first fetch already finds them.
 */
package info.androidhive.appa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import info.androidhive.appa.activity.add_services;
import info.androidhive.appa.http.RegisterUserClass;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;
import info.androidhive.appa.list_views.gussing.gussing_list;
import info.androidhive.appa.list_views.service_list.Services_list;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ListsTest extends AppTest {

    /**
     * Posts synchronously on the test thread with a fixed username, SAC and rate; only the company
     * and the service name vary.
     */
    private static void addService(String company, String perticular) {
        HashMap<String, String> form = new HashMap<>();
        form.put("username", "kiran");
        form.put("b_name", company);
        form.put("perticular", perticular);
        form.put("sac", "998346");
        form.put("gst_rate", "18");
        new RegisterUserClass().sendPostRequest("http://gst-backend.example/gst_add_service.php", form);
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(android.R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void servicesListShowsTheCompanysServicesAndRefreshes() {
        signIn("kiran");
        // Services_list fetches for the company in C_NAME, so it must be set before the screen
        // starts.
        MainActivity1.C_NAME = "Kiran Labs";
        addService("Kiran Labs", "Testing");
        // A service of another company, which must not appear in the list.
        addService("Other Co", "Repair");
        Services_list services = Robolectric.setupActivity(Services_list.class);
        runTasks();

        // One row, because the other company's service is left out.
        assertEquals(1, list(services).getAdapter().getCount());
        // Passing no recycled view makes the adapter inflate a fresh row.
        View row = list(services).getAdapter().getView(0, null, list(services));
        assertEquals("Testing", text(row, R.id.perticular));
        assertEquals("SAC: 998346", text(row, R.id.sac));
        assertEquals("GST rate: 18", text(row, R.id.gst_rate));
        assertOpens(services, R.id.add_service, add_services.class);

        // Added after the first fetch, so it appears only after refresh fetches again.
        addService("Kiran Labs", "Calibration");
        shadowOf(services).clickMenuItem(R.id.refresh);
        runTasks();
        assertEquals(2, list(services).getAdapter().getCount());
    }

    @Test
    public void guessingListShowsTodaysRowsAndRefreshes() {
        signIn("guesser");
        gussing_list guessing = Robolectric.setupActivity(gussing_list.class);
        runTasks();

        ListAdapter rows = list(guessing).getAdapter();
        // Of the two rows in the guessing file, only the one dated today is shown.
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, list(guessing));
        assertEquals(TODAY, text(row, R.id.date));
        assertEquals("Single Open-->4", text(row, R.id.single_opn));
        // The expected text includes the leading space of the screen's label.
        assertEquals(" Close-->9", text(row, R.id.close));

        shadowOf(guessing).clickMenuItem(R.id.refresh);
        runTasks();
        // Refresh installs a new adapter instead of changing the old one, and the count stays 1.
        assertNotSame(rows, list(guessing).getAdapter());
        assertEquals(1, list(guessing).getAdapter().getCount());
    }

    @Test
    public void guessingFetchFailureToasts() throws Exception {
        signIn("guesser");
        // Setting the screen up inside withBackendDown makes the fetch it starts during setup
        // fail.
        withBackendDown(() -> Robolectric.setupActivity(gussing_list.class));

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not reach the server"));
    }
}
