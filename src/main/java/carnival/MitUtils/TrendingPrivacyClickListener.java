/*
 * Click handler that opens the privacy policy on every tap, using the context that
 * TrendingAppActivity.getContext returns for the held activity.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

public class TrendingPrivacyClickListener implements View.OnClickListener {
    public final TrendingAppActivity activity;

    public TrendingPrivacyClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExternalLinkUtils.openPrivacyPolicy(TrendingAppActivity.getContext(activity));
    }
}
