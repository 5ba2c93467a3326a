/*
 * Marks the tapped smiley as chosen: it sets the activity's selection flag and position, gives the
 * tapped cell its selected background and checks it in the grid.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.activity.SmileyActivity;

public class SmileyItemClickListener implements AdapterView.OnItemClickListener {

    public final SmileyActivity activity;

    public SmileyItemClickListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // SmileyCloseAdListener reads these two fields when it builds the result.
        activity.isselect = true;
        activity.selectposition = position;
        // Only the tapped cell's background is set here; cells tapped before keep theirs.
        view.setBackgroundResource(R.drawable.smiley_selector);
        activity.gridview.setItemChecked(position, true);
    }
}
