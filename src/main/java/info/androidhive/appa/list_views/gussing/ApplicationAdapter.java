/*
 * Binds a list of Application rows to list_view_of_custome_gussing views for a ListView. getView
 * reuses convertView when one is given and otherwise inflates the layout. It then fills each
 * TextView it finds with a label and the matching getter value, skipping any view the layout
 * lacks. The adapter keeps its own reference to the list, and getCount reads it, so the row count
 * follows that list.
 */
package info.androidhive.appa.list_views.gussing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.androidhive.appa.R;

import java.util.List;

public class ApplicationAdapter extends ArrayAdapter<Application> {

    /**
     * The same list that is passed to the superclass; getCount and getView read it directly.
     */
    private List<Application> items;

    public ApplicationAdapter(Context context, List<Application> items) {
        super(context, R.layout.list_view_of_custome_gussing, items);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The count comes from this list, so a null list throws here.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {

            LayoutInflater li;
            li = LayoutInflater.from(getContext());
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the ListView.
            v = li.inflate(R.layout.list_view_of_custome_gussing, null);
        }
        Application app = items.get(position);
        // For a null entry the view is returned unchanged, so a recycled view keeps showing the
        // previous row's text.
        if (app != null) {
            TextView dateText = v.findViewById(R.id.date);
            TextView  single_opn = v.findViewById(R.id.single_opn);
            TextView  single_jodi = v.findViewById(R.id.single_jodi);
            TextView  karodpati = v.findViewById(R.id.karodpati);
            TextView  lakhpati = v.findViewById(R.id.lakhpati);
            TextView  jodi = v.findViewById(R.id.jodi);
            TextView  pannel = v.findViewById(R.id.panel);
            TextView  cp = v.findViewById(R.id.cp);
            TextView  moter = v.findViewById(R.id.moter);
            TextView  close = v.findViewById(R.id.close);



            if (dateText != null) {
                dateText.setText( app.getDate());
            }


            if (single_opn!= null) {
               // String concatenation turns a null value into text, for example "Single
               // Open-->null".
               single_opn.setText("Single Open-->"+app.getSingle_opn());
            }

            if (single_jodi != null) {
                single_jodi.setText("Single Jodi-->"+app.getSingle_jodi());
            }

            if (karodpati != null) {
                karodpati.setText("Karodpati-->"+app.getKarodpati());
            }

            if (lakhpati != null) {
                lakhpati.setText("Lakhpati-->"+app.getLakhpati());
            }

            if (jodi != null) {
                jodi.setText(" Jodi-->"+app.getJodi());
            }

            if (pannel != null) {
                pannel.setText(" Panel-->"+app.getPannel());
            }

            if (cp != null) {
                cp.setText(" CP-->"+app.getCp());
            }
            if (moter != null) {
                moter.setText(" Moter-->"+app.getMoter());
            }
            if (close != null) {
                close.setText(" Close-->"+app.getClose());
            }






            LinearLayout ratingCntr = v.findViewById(R.id.ratingCntr);
            // The child-count check adds the five ImageViews only once per row view, so recycled
            // views do not gain five more on each bind; no drawable is set on them here.
            if (ratingCntr != null && ratingCntr.getChildCount() == 0) {
                for (int i = 1; i <= 5; i++) {
                    ImageView iv = new ImageView(getContext());
                    ratingCntr.addView(iv);
                }

            }
        }
        return v;
    }
}
