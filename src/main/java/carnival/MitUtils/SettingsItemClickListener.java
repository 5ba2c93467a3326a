package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.horse.activity.SettingsActivity;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    public final SettingsActivity activity;

    public SettingsItemClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the adapter's items directly, and the store page for that entry's
        // package is opened.
        String packageName = activity.appsAdapter.items.get(position).getPackageName();
        ExternalLinkUtils.openAppPage(activity.context, packageName);
    }
}
