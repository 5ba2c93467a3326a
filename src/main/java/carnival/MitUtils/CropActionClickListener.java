/*
 * Click handler that starts the crop on the crop screen by calling its performCrop.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.crop.CropImageActivity;

public class CropActionClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropActionClickListener(final CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.performCrop();
    }
}
