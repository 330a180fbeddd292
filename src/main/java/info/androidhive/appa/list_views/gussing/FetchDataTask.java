/*
 * Maps each object of the guessing page's JSON array to an Application by copying ten named string
 * fields, then passes the list or the failure message straight to the listener. Unlike the company
 * task, it keeps no shared state.
 */
package info.androidhive.appa.list_views.gussing;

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
        // date is the only required key: an object without it fails the whole fetch, while the
        // other nine keys may be missing.
        app.setDate(json.getString("date"));
        app.setSingle_opn(json.optString("single_opn"));
        app.setSingle_jodi(json.optString("single_jodi"));
        app.setKarodpati(json.optString("karodpati"));
        app.setLakhpati(json.optString("lakhpati"));
        app.setJodi(json.optString("jodi"));
        app.setPannel(json.optString("pannel"));
        app.setCp(json.optString("cp"));
        app.setMoter(json.optString("moter"));
        app.setClose(json.optString("close"));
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
