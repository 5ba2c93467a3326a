/*
 * Camera side of the picker presenter. launchCamera asks imageCapture for a capture intent and
 * starts it for a result. handleCameraResult hands the returned intent to that same imageCapture,
 * whose images reach the presenter's ImagesReceiver through PickerResultForwarder.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import exito.photo.frame.horse.ImagePicker.model.Config;
import exito.photo.frame.horse.R;

// ImagePickerLauncher.java (For image picker)
public class ImagePickerLauncher extends PickerPresenter<ImagesReceiver> {
    public ImageCaptureContract imageCapture = new ImageCaptureHandler();

    public void launchCamera(Activity activity, Config config, int requestCode) {
        Context context = activity.getApplicationContext();
        Intent intent = imageCapture.createImageIntent(activity, config);
        // Null means no image file was created, so only an error toast is shown.
        if (intent == null) {
            ToastUtils.show(context, context.getString(R.string.imagepicker_error_create_image_file));
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public void handleCameraResult(Context context, Intent intent, Config config) {
        imageCapture.processImageResult(context, intent, new PickerResultForwarder(this));
    }
}
