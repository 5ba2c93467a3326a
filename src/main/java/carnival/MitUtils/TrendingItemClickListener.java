/*
 * Opens the page for the tapped trending app. The position indexes activity.appsData.trendingApps
 * for a package name, and the context comes from TrendingAppActivity.getContext rather than a
 * field.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

public class TrendingItemClickListener implements AdapterView.OnItemClickListener {
    public final TrendingAppActivity activity;

    public TrendingItemClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = activity.appsData.trendingApps.get(position).getPackageName();
        ExternalLinkUtils.openAppPage(TrendingAppActivity.getContext(activity), packageName);
    }
}
