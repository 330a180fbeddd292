/*
 * Callback for a fetch: delivers the parsed Application list or an error message.
 */
package info.androidhive.appa.list_views.gussing;

import java.util.List;

public interface FetchDataListener {
    void onFetchComplete(List<Application> data);
    void onFetchFailure(String msg);
}
