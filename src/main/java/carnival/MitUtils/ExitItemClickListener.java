/*
 * Turns a tap on a row of the exit screen's app list into opening that app's page, using the row's
 * package name.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.horse.activity.ExitActivity;

// Item click listener
public class ExitItemClickListener implements AdapterView.OnItemClickListener {
    public final ExitActivity activity;

    public ExitItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is the index into exitApps, so the list must be in the same order
        // as the rows shown.
        String packageName = activity.appsData.exitApps.get(position).getPackageName();
        ExternalLinkUtils.openAppPage(activity.context, packageName);
    }
}
