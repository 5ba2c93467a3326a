/*
 * Permission callback for the camera. A rationale or a retry asks again with the same permissions
 * under request code 103, a grant goes to onCameraPermissionGranted, and a denial shows a message
 * bar with the camera-permission text and a dialog listener that keeps this callback.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.horse.R;

public class ImagePickerCameraPermissionCallback implements PermissionHelper.PermissionCallback {

    public final ImagePickerActivity activity;
    public final String[] permissions;

    public ImagePickerCameraPermissionCallback(ImagePickerActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onShowRationale() {
        // Code 103 tells the camera request apart from the storage request, which uses 102, when
        // the result comes back.
        PermissionHelper.requestPermissions(activity, permissions, 103);
    }

    @Override
    public void onPermissionGranted() {
        ImagePickerActivity.onCameraPermissionGranted(activity);
    }

    @Override
    public void onRetryRequest() {
        PermissionHelper.requestPermissions(activity, permissions, 103);
    }

    @Override
    public void onPermissionDenied() {
        // Passing this callback lets the dialog listener reach the activity and the permission
        // list again.
        ImagePickerActivity.getMessageBar(activity).showMessage(R.string.imagepicker_msg_no_camera_permission, new CameraPermissionDialogListener(this));
    }
}
