/*
 * Builds each service row from row_service. The service name is written as it is, while the SAC
 * and GST rate get labels: an sac of 998346 shows as "SAC: 998346".
 */
package info.androidhive.appa.list_views.service_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import info.androidhive.appa.R;

import java.util.List;

public class ApplicationAdapter extends ArrayAdapter<Application> {

    public ApplicationAdapter(Context context, List<Application> items) {
        super(context, R.layout.row_service, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses the recycled row when the list passes one and inflates a new row only otherwise.
        // attachToRoot is false because the ListView adds the row itself.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.row_service, parent, false);
        }
        Application app = getItem(position);
        ((TextView) v.findViewById(R.id.perticular)).setText(app.getPerticular());
        ((TextView) v.findViewById(R.id.sac)).setText("SAC: " + app.getSac());
        ((TextView) v.findViewById(R.id.gst_rate)).setText("GST rate: " + app.getGst_rate());
        return v;
    }
}
