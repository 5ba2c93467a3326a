/*
 * Click handler that passes a view click to the image picker activity's static onDoneClick helper.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class PickerClickListener implements View.OnClickListener {

    public final ImagePickerActivity activity;

    public PickerClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImagePickerActivity.onDoneClick(activity);
    }
}
