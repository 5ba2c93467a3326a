package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.ui.camera.CameraActivty;

/**
 * Works the same as CameraOpenListener: each click calls
 * PermissionHelper.requestCameraPermissions with the held activity.
 */
public class CameraLaunchListener implements View.OnClickListener {
    public final CameraActivty activity;

    public CameraLaunchListener(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionHelper.requestCameraPermissions(activity);
    }
}
