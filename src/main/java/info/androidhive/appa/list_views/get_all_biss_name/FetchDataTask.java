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
    public static List<String> b_name = new ArrayList<>();
    public static List<String> arrayList = new ArrayList<>();
    private final FetchDataListener listener;

    public FetchDataTask(FetchDataListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String sJson) {
        b_name.clear();
        arrayList.clear();
        super.onPostExecute(sJson);
    }

    @Override
    protected Application parse(JSONObject json) throws JSONException {
        b_name.add(json.getString("b_name"));
        arrayList.add(json.optString("b_composition"));
        return new Application(json.getString("b_name"));
    }

    @Override
    protected void onFetched(List<Application> rows) {
        listener.onFetchComplete(rows);
    }

    @Override
    protected void onFailed(String msg) {
        listener.onFetchFailure(msg);
    }
}
