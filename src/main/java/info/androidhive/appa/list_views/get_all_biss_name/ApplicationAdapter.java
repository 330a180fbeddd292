/*
 * row_company must be a single TextView, because ArrayAdapter puts each Application's toString,
 * its b_name, into it.
 */
package info.androidhive.appa.list_views.get_all_biss_name;

import android.content.Context;
import android.widget.ArrayAdapter;

import info.androidhive.appa.R;

import java.util.List;

public class ApplicationAdapter extends ArrayAdapter<Application> {

    public ApplicationAdapter(Context context, List<Application> items) {
        super(context, R.layout.row_company, items);
    }
}
