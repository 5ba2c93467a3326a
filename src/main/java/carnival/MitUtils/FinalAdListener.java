/*
 * Ad listener for FinalActivity that only logs. A failed or finished load is written to the error
 * log under the tag TAG, and the open, close and leave-application events do nothing.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.FinalActivity;

public class FinalAdListener extends AdListener {
    public final FinalActivity activity;

    public FinalAdListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onAdFailedToLoad(int errorCode) {
        // errorCode is not in the message, so every failure logs the same text.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
