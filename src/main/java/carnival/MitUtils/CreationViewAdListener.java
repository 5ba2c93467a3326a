package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.CreationViewActivity;

public class CreationViewAdListener extends AdListener {
    public final CreationViewActivity activity;

    public CreationViewAdListener(final CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
    }

    /**
     * Closing the interstitial finishes this activity and then requests the next interstitial.
     */
    @Override
    public void onAdClosed() {
        // Code to be executed when the interstitial ad is closed.
        activity.finish();
        CreationViewActivity.callLoadInterstitialAd(activity);
    }
}
