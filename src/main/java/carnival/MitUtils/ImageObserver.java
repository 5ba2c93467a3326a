/*
 * Content observer that tells the image picker activity its images changed on each change
 * notification. Callbacks arrive on the given handler, or on a binder thread when the handler is
 * null.
 */
package carnival.MitUtils;

import android.database.ContentObserver;
import android.os.Handler;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImageObserver extends ContentObserver {

    public final ImagePickerActivity activity;

    public ImageObserver(ImagePickerActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        ImagePickerActivity.onImagesChanged(activity);
    }
}
