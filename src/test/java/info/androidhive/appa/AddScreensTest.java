/*
 * Checks that each add screen sends what was typed, together with the signed-in username and the
 * chosen company, and shows the backend's echo of the stored row as a toast. Each test signs in,
 * fills fields by id name, clicks save, and then runs the paused background tasks before reading
 * the toast. The expected text lists the stored keys in name order, so it also pins the key names
 * each screen posts.
 */
package info.androidhive.appa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import info.androidhive.appa.activity.Add_company_details;
import info.androidhive.appa.activity.add_item;
import info.androidhive.appa.activity.add_parties;
import info.androidhive.appa.activity.add_services;
import info.androidhive.appa.activity.purchase;
import info.androidhive.appa.list_views.get_all_biss_name.MainActivity1;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each add screen posts what was typed; the stub answers with the row it stored, which the screen toasts. */
public class AddScreensTest extends AppTest {

    /**
     * Screens read the company from the static C_NAME, so it is set before every test.
     */
    @Before
    public void chooseCompany() {
        MainActivity1.C_NAME = "Nila Traders";
    }

    /**
     * The toast is read only after runTasks, because the click only queues the request; reading
     * earlier would give an older toast or none.
     */
    private void save(Activity screen, int button, String stored) {
        screen.findViewById(button).performClick();
        runTasks();
        // Example: a stored row with a=1 and b=2 is expected to toast "Saved {a=1, b=2}".
        assertEquals("Saved {" + stored + "}", ShadowToast.getTextOfLatestToast());
    }

    private static String field(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void companyDetailsAreStoredUnderTheirKeys() {
        // Starting the list from signIn's intent means nameKey is set, and the details screen
        // posts it as b_username.
        MainActivity1 list = Robolectric.buildActivity(MainActivity1.class, signIn("nila")).setup().get();
        assertOpens(list, R.id.add_company, Add_company_details.class);
        Activity details = Robolectric.setupActivity(Add_company_details.class);
        // The composition and service boxes are left unchecked, so they are expected as false
        // below.
        type(details, "buss_name", "Nila Traders", "buss_add", "12 MG Road", "invoice_no", "29ABCDE1234F1Z5", "state", "Karnataka",
                "email", "nila@shop.in", "mobile", "9876543210", "tele_phone", "0801234567", "authorized_per", "Nila",
                "designation", "Owner", "declaration", "True and correct", "pan_no", "ABCDE1234F");
        ((CheckBox) details.findViewById(R.id.goods)).setChecked(true);
        ((CheckBox) details.findViewById(R.id.hsn_code)).setChecked(true);

        save(details, R.id.save_btn, "b_add_info=12 MG Road, b_auth_per=Nila, b_composition=false, b_dec=True and correct, "
                + "b_desig=Owner, b_email=nila@shop.in, b_goods=true, b_gstin=29ABCDE1234F1Z5, b_hsn=true, b_mobile=9876543210, "
                + "b_name=Nila Traders, b_pan=ABCDE1234F, b_service=false, b_state=Karnataka, b_tel=0801234567, b_username=nila");
    }

    @Test
    public void itemIsStoredAndTheFieldsCleared() {
        // Only the stored username matters here; the returned intent is not used.
        signIn("nila");
        add_item item = Robolectric.setupActivity(add_item.class);
        // The item name is typed into the field whose id is invoice_no, and it is posted as
        // item_name.
        type(item, "invoice_no", "Rice", "hsn", "1006", "gst_rate", "5");

        save(item, R.id.save_item, "b_name=Nila Traders, gst_rate=5, hsn=1006, item_name=Rice, username=nila");
        // Joining the three fields checks with one assertion that all of them were cleared.
        assertEquals("", field(item, R.id.invoice_no) + field(item, R.id.hsn) + field(item, R.id.gst_rate));
    }

    @Test
    public void partyIsStoredAndTheGstSearchOpens() {
        signIn("nila");
        add_parties party = Robolectric.setupActivity(add_parties.class);
        type(party, "p_name", "Arun", "p_gstin", "29AAAAA0000A1Z5", "p_address", "Hosur Road", "p_mobile", "9123456789",
                "p_email", "arun@mail.in");

        save(party, R.id.save_parties, "b_name=Nila Traders, p_address=Hosur Road, p_email=arun@mail.in, p_gstin=29AAAAA0000A1Z5, "
                + "p_mobile=9123456789, p_name=Arun, username=nila");
        // The GST search button starts a browser view intent, not one of the app's screens.
        party.findViewById(R.id.gst_url).performClick();
        Intent browser = shadowOf(party).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://services.gst.gov.in/services/searchtp", browser.getDataString());
    }

    @Test
    public void serviceIsStoredAndTheFieldsCleared() {
        signIn("nila");
        add_services service = Robolectric.setupActivity(add_services.class);
        type(service, "particular", "Delivery", "sac", "996812", "gst_rate", "18");

        save(service, R.id.save_service, "b_name=Nila Traders, gst_rate=18, perticular=Delivery, sac=996812, username=nila");
        assertEquals("", field(service, R.id.particular) + field(service, R.id.sac) + field(service, R.id.gst_rate));
    }

    @Test
    public void purchaseStoresThePickedDate() {
        signIn("nila");
        purchase bill = Robolectric.setupActivity(purchase.class);
        bill.findViewById(R.id.Birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so month 0 shows in the field as 01.
        picker.updateDate(2026, 0, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the picker's callback has written the field before the field is
        // read.
        runTasks();
        assertEquals("01/05/26", field(bill, R.id.Birthday));
        type(bill, "invoice_number", "INV-7", "parties_name", "Arun", "pur_amount", "1000", "pur_sgst", "90", "pur_cgst", "90",
                "pur_igst", "0", "pur_total", "1180");

        save(bill, R.id.save_purchase, "amount=1000, b_name=Nila Traders, cgst=90, date=01/05/26, igst=0, invoice_no=INV-7, "
                + "parties_name=Arun, sgst=90, total=1180, username=nila");
    }

    @Test
    public void upArrowGoesBack() {
        signIn("nila");
        // One loop covers all four add screens; the class name in the failure message tells which
        // one did not finish.
        for (Class<? extends Activity> screen : new Class[] {add_item.class, add_parties.class, add_services.class, purchase.class}) {
            Activity activity = Robolectric.setupActivity(screen);
            // android.R.id.home is the action bar's up arrow.
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }
}
