/*
 * Click handler that re-applies the crop mode stored in the crop screen's options by passing it to
 * onCropModeSelected.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.crop.CropImageActivity;

public class CropClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropClickListener(final CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.onCropModeSelected(CropImageActivity.getOptions(activity).cropMode);
    }
}
