/*
 * Ad listener for the splash interstitial: once the ad is closed, it moves the splash activity on
 * to its next screen.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.NewSplashActivity;

public class SplashAdListener extends AdListener {

    public final NewSplashActivity activity;

    public SplashAdListener(NewSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        NewSplashActivity.openNextScreen(activity);
    }
}
