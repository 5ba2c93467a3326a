/*
 * On click, shows the crop screen's interstitial ad if one has loaded, and otherwise crops and
 * finishes at once.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.crop.CropImageActivity;

public class CropAdOrSkipClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropAdOrSkipClickListener(final CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
            // cropAndFinish runs here only on the no-ad path; when the ad is shown, finishing the
            // crop is left to the ad's listener.
            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
            } else {
                activity.cropAndFinish();
            }
    }
}
