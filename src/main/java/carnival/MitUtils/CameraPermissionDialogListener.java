package carnival.MitUtils;

import android.view.View;

/**
 * The snack bar's retry action after the camera permission was denied: asks again.
 */
public class CameraPermissionDialogListener implements View.OnClickListener {
    public final ImagePickerCameraPermissionCallback callback;

    public CameraPermissionDialogListener(ImagePickerCameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onRetryRequest();
    }
}
