package carnival.MitUtils;

import android.app.Activity;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class PickerCallbackImpl implements PickerCallback {

    public final ImagePickerActivity activity;

    public PickerCallbackImpl(ImagePickerActivity activity) {
        this.activity = activity;
    }

    /**
     * Back from an open folder: the images are loaded again, which shows the album list.
     */
    @Override
    public void onReady() {
        ImagePickerActivity.loadImages(activity);
    }

    /**
     * Cancelling returns RESULT_CANCELED to the caller and closes the picker.
     */
    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
