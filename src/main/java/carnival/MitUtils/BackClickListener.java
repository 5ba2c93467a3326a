/*
 * Click handler that passes a view click to the image picker activity's onBackPressed, so that
 * view behaves like the back key.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class BackClickListener implements View.OnClickListener {

    public final ImagePickerActivity activity;

    public BackClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
