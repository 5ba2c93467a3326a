package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.crop.CropImageActivity;

public class CropAdCloseListener extends AdListener {
    public final CropImageActivity activity;

    public CropAdCloseListener(final CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Called when an ad is loaded.
    }

    /**
     * Order: cropAndFinish runs first, then the crop result is returned.
     */
    @Override
    public void onAdClosed() {
        // Code to be executed when the user returns to the app after the ad is closed.
        activity.cropAndFinish();
        CropImageActivity.returnCropResult(activity);
    }
}
