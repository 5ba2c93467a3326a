/*
 * When the interstitial closes, starts ExitActivity from the splash screen and then calls
 * requestInterstitialAd on the same activity.
 */
package carnival.MitUtils;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.ExitActivity;
import exito.photo.frame.horse.activity.SplashActivity;

public class SplashExitAdListener extends AdListener {

    public final SplashActivity activity;

    public SplashExitAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The splash activity is not finished here, so it stays on the back stack below
        // ExitActivity.
        Intent intent = new Intent(activity, ExitActivity.class);
        activity.startActivity(intent);
        SplashActivity.requestInterstitialAd(activity);
    }

    @Override
    public void onAdLoaded() {
        // Do nothing
    }
}
