/*
 * Opens the link of the tapped entry in the splash activity's ad list.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.horse.activity.SplashActivity;

public class SplashItemClickListener implements AdapterView.OnItemClickListener {

    public final SplashActivity activity;

    public SplashItemClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position must be a valid index in adsList, or get throws.
        String link = activity.adsLoader.adsList.get(position).getLink();
        ExternalLinkUtils.openLink(activity.activity, link);
    }
}
