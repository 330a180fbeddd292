/*
 * Maps each object of the services page's JSON array to an Application, then passes the list or
 * the failure message on to the listener unchanged.
 */
package info.androidhive.appa.list_views.service_list;

import info.androidhive.appa.http.FetchJsonTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class FetchDataTask extends FetchJsonTask<Application> {
    private final FetchDataListener listener;

    public FetchDataTask(FetchDataListener listener) {
        this.listener = listener;
    }

    @Override
    protected Application parse(JSONObject json) throws JSONException {
        Application app = new Application();
        // perticular is required, and an object without it fails the whole fetch; sac and gst_rate
        // may be missing.
        app.setPerticular(json.getString("perticular"));
        app.setSac(json.optString("sac"));
        app.setGst_rate(json.optString("gst_rate"));
        return app;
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
