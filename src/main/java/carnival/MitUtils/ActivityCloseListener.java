/*
 * Click handler that finishes the held TrendingAppActivity on every tap, whatever view the
 * listener is attached to.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

public class ActivityCloseListener implements View.OnClickListener {
    public final TrendingAppActivity activity;

    public ActivityCloseListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
