/*
 * Ad listener for the splash banner that only logs: load success and load failure are written at
 * error level, and every other event does nothing.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.SplashActivity;

public class SplashBannerAdListener extends AdListener {

    public final SplashActivity activity;

    public SplashBannerAdListener(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Nothing
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is ignored; each failure gives the same message.
        Log.e("TAG", "onAdFailedToLoad: fail");

    }

    @Override
    public void onAdLeftApplication() {
        // Nothing
    }

    @Override
    public void onAdOpened() {
        // Nothing
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
