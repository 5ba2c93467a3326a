/*
 * AdMob banner listener for the creations screen that writes only the load outcome to the log
 * under the tag "TAG".
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.CreationActivity;

/**
 * Banner listener of the creations screen: only logs load results.
 */
public class CreationAdListener extends AdListener {
    public final CreationActivity activity;

    public CreationAdListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Both outcomes log at error level, so both show up in an error-filtered log.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
