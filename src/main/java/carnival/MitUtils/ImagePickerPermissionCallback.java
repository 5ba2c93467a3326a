/*
 * Permission callback for external storage. A rationale or a retry asks again under request code
 * 102, a grant goes to onStoragePermissionGranted, and a denial shows the storage-permission
 * message with a dialog listener that keeps this callback.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.horse.R;

public class ImagePickerPermissionCallback implements PermissionHelper.PermissionCallback {

    public final ImagePickerActivity activity;
    public final String[] permissions;

    public ImagePickerPermissionCallback(ImagePickerActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onShowRationale() {
        // Code 102 must match what the activity checks for the storage request; the camera request
        // uses 103.
        PermissionHelper.requestPermissions(activity, permissions, 102);
    }

    @Override
    public void onPermissionGranted() {
        ImagePickerActivity.onStoragePermissionGranted(activity);
    }

    @Override
    public void onRetryRequest() {
        PermissionHelper.requestPermissions(activity, permissions, 102);
    }

    @Override
    public void onPermissionDenied() {
        // The message bar's dialog listener gets this callback so a later retry can reuse the same
        // permissions.
        ImagePickerActivity.getMessageBar(activity).showMessage(R.string.imagepicker_msg_no_write_external_storage_permission, new StoragePermissionDialogListener(this));
    }
}
