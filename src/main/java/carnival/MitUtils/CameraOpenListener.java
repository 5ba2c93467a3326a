package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.ui.camera.CameraActivty;

/**
 * Click handler that calls PermissionHelper.requestCameraPermissions with the CameraActivty it
 * was built with, on every tap.
 */
public class CameraOpenListener implements View.OnClickListener {
    public final CameraActivty activity;

    public CameraOpenListener(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestCameraPermissions(activity);
    }
}
