/*
 * Runs one HTTP GET off the main thread, then back on the main thread turns the answer, a JSON
 * array, into a list of rows through the subclass's parse. Each run ends in either onFetched with
 * every row or onFailed with a message. A network failure, an answer that is not an array, or one
 * bad element all report failure and hand on no rows.
 */
package info.androidhive.appa.http;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * GETs a list page in the background and turns the JSON array it answers into rows, one per
 * object; each list's FetchDataTask says how a row is read and whom it tells.
 */
public abstract class FetchJsonTask<T> extends AsyncTask<String, Void, String> {

    /**
     * Holds the message for onFailed; it is set only when doInBackground catches an IOException.
     */
    private String error;

    protected abstract T parse(JSONObject json) throws JSONException;

    protected abstract void onFetched(List<T> rows);

    protected abstract void onFailed(String msg);

    @Override
    protected String doInBackground(String... params) {
        try {
            // params[0] is the page URL; any further params are ignored.
            return new RegisterUserClass().sendGetRequest(params[0]);
        } catch (IOException e) {
            error = "Could not reach the server: " + e.getMessage();
            // null is the failure signal for onPostExecute, since read always returns a String for
            // a real answer.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String sJson) {
        if (sJson == null) {
            onFailed(error);
            return;
        }
        try {
            // An answer that parses as something other than an array, such as a JSON object,
            // throws here and ends in onFailed.
            JSONArray aJson = new JSONArray(sJson);
            List<T> rows = new ArrayList<>();
            for (int i = 0; i < aJson.length(); i++) {
                // One element that fails to parse fails the whole list; rows already parsed are
                // dropped.
                rows.add(parse(aJson.getJSONObject(i)));
            }
            onFetched(rows);
        } catch (JSONException e) {
            onFailed("Invalid data from the server");
        }
    }
}
