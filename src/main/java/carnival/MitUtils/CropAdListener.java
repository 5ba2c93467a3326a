package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.crop.CropImageActivity;

/**
 * Only load success and load failure are logged, both at error level under the tag "TAG". No ad
 * event changes the crop flow.
 */
public class CropAdListener extends AdListener {
    public final CropImageActivity activity;

    public CropAdListener(final CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded" );
        // Called when an ad is loaded.
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The failure reason in errorCode is not logged.
        Log.e("TAG", "onAdFailedToLoad: fail" );
        // Called when an ad request failed.
    }

    @Override
    public void onAdOpened() {
        // Called when an ad opens an overlay that covers the screen.
    }

    @Override
    public void onAdLeftApplication() {
        // Called when an ad leaves the app (for example, to open the Google Play Store).
    }

    @Override
    public void onAdClosed() {
    }
}
