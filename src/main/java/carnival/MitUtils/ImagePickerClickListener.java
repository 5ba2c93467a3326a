/*
 * Confirms the image picker's current selection when the view is clicked.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImagePickerClickListener implements View.OnClickListener {

    public final ImagePickerActivity activity;

    public ImagePickerClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImagePickerActivity.confirmSelection(activity);
    }
}
