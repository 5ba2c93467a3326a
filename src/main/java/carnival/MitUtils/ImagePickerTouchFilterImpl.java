/*
 * Selection filter for the image picker: the activity's selection manager decides whether an image
 * may be selected, and the view, position and checked state passed in are ignored.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImagePickerTouchFilterImpl implements ImagePickerTouchFilter {

    public final ImagePickerActivity activity;

    public ImagePickerTouchFilterImpl(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean canSelect(View view, int position, boolean checked) {
        return ImagePickerActivity.getSelectionManager(activity).selectImage();
    }
}
