/*
 * Callback contract a fetch uses to report its list or a failure message.
 */
package info.androidhive.appa.list_views.service_list;

import java.util.List;

public interface FetchDataListener {

	public void onFetchComplete(List<Application> data);
	
	public void onFetchFailure(String msg);
	
}
