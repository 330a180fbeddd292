/*
 * Reads each company from the JSON array. On success it refills the static b_name and arrayList
 * before telling the listener, so index i in both lists matches row i of the list shown.
 */
package info.androidhive.appa.list_views.get_all_biss_name;

import info.androidhive.appa.http.FetchJsonTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the user's companies; b_name and arrayList (each company's b_composition flag) hold
 * them in list order for MainActivity1's row click.
 */
public class FetchDataTask extends FetchJsonTask<Application> {
    /**
     * Static and shared by every task, so a newer fetch replaces what an older one stored.
     */
    public static List<String> b_name = new ArrayList<>();
    public static List<String> arrayList = new ArrayList<>();
    private final FetchDataListener listener;

    public FetchDataTask(FetchDataListener listener) {
        this.listener = listener;
    }

    @Override
    protected Application parse(JSONObject json) throws JSONException {
        // b_name is required, and a missing one fails the whole fetch; a missing b_composition
        // does not, because optString supplies a default.
        return new Application(json.getString("b_name"), json.optString("b_composition"));
    }

    /** The row click's lists change only with a list that is shown, never on a failed fetch. */
    @Override
    protected void onFetched(List<Application> rows) {
        // Cleared first so a second fetch replaces the first one's entries instead of appending:
        // two companies fetched twice leave two entries, not four.
        b_name.clear();
        arrayList.clear();
        for (Application app : rows) {
            b_name.add(app.toString());
            arrayList.add(app.b_composition);
        }
        // Called only after both lists are filled, so the listener can read them at once.
        listener.onFetchComplete(rows);
    }

    @Override
    protected void onFailed(String msg) {
        listener.onFetchFailure(msg);
    }
}
