/*
 * Ad listener for FinalActivity. Once the ad is dismissed, it finishes the activity and then runs
 * FinalActivity.afterAdClosed. A finished load triggers nothing.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.FinalActivity;

public class FinalAdCloseListener extends AdListener {
    public final FinalActivity activity;

    public FinalAdCloseListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        activity.finish();
        FinalActivity.afterAdClosed(activity);
    }
}
