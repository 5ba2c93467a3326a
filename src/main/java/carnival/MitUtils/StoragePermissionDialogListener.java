package carnival.MitUtils;

import android.view.View;

/**
 * The snack bar's retry action after the storage permission was denied: asks again.
 */
public class StoragePermissionDialogListener implements View.OnClickListener {
    public final ImagePickerPermissionCallback callback;

    public StoragePermissionDialogListener(ImagePickerPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onRetryRequest();
    }
}
