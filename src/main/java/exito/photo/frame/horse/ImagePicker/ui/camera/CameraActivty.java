/*
 * On a fresh start, this screen checks the camera and storage permissions and, once they are
 * granted, hands the camera launch to an ImagePickerLauncher. The capture comes back through
 * onActivityResult and is returned with ImagePickerActivity.returnImages. The launcher holds the
 * pending capture, which is kept in the instance state and restored on recreation instead of
 * checking permissions again. Permission outcomes arrive through the PermissionHelper callback
 * methods, both from the first check and from the request-code 103 result.
 */
package exito.photo.frame.horse.ImagePicker.ui.camera;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import carnival.MitUtils.CameraHelper;
import carnival.MitUtils.CameraLaunchListener;
import carnival.MitUtils.CameraOpenListener;
import carnival.MitUtils.CapturedImagesTask;
import carnival.MitUtils.ImageCaptureContract;
import carnival.MitUtils.ImagePickerLauncher;
import carnival.MitUtils.ImagesReceiver;
import carnival.MitUtils.PermissionHelper;
import exito.photo.frame.horse.ImagePicker.model.Config;
import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.horse.ImagePicker.widget.SnackBarView;
import exito.photo.frame.horse.R;

import java.io.Serializable;
import java.util.List;

/** Camera-only picker: opens the camera app and returns the capture like the picker. */
public class CameraActivty extends AppCompatActivity implements ImagesReceiver, PermissionHelper.PermissionCallback {

    private Config config;
    private SnackBarView snackBar;
    private ImagePickerLauncher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The config comes from the ImagePickerConfig extra and is passed to the launcher
        // unchanged.
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        setContentView(R.layout.imagepicker_activity_camera);
        snackBar = findViewById(R.id.snackbar);
        launcher = new ImagePickerLauncher();
        launcher.attachView(this);
        // A recreated activity only restores the pending capture, so the camera result can still
        // be handled; it does not launch the camera again.
        if (savedInstanceState != null) {
            launcher.imageCapture = (ImageCaptureContract) savedInstanceState.getSerializable("imageCapture");
        } else if (CameraHelper.hasCameraApp(this)) {
            PermissionHelper.checkPermission(this, PermissionHelper.CAMERA_PERMISSIONS, this);
        } else {
            // With no app able to take the picture, the screen closes without setting a result.
            finish();
        }
    }

    @Override
    public void onShowRationale() {
        // Both a rationale case and a never-asked case go straight to the request, with no
        // explanation shown first.
        PermissionHelper.requestCameraPermissions(this);
    }

    @Override
    public void onPermissionGranted() {
        launcher.launchCamera(this, config, ImagePickerActivity.RC_CAPTURE);
    }

    @Override
    public void onRetryRequest() {
        PermissionHelper.requestCameraPermissions(this);
    }

    @Override
    public void onPermissionDenied() {
        // A missing camera permission takes priority over a missing storage permission when
        // choosing the message.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            snackBar.showMessage(R.string.imagepicker_msg_no_camera_permission, new CameraOpenListener(this));
        } else {
            snackBar.showMessage(R.string.imagepicker_msg_no_write_external_storage_permission,
                    new CameraLaunchListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 103 is the code used by requestCameraPermissions; results for any other code are
        // ignored.
        if (requestCode != 103) {
            return;
        }
        if (PermissionHelper.allGranted(grantResults)) {
            onPermissionGranted();
        } else {
            onPermissionDenied();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != ImagePickerActivity.RC_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            launcher.handleCameraResult(this, data, config);
        } else {
            // A cancelled or failed capture returns null images.
            showCapturedImages(null);
        }
    }

    @Override
    public void showCapturedImages(List<Image> images) {
        // Results may arrive off the main thread; CapturedImagesTask reposts them to the UI
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new CapturedImagesTask(this, images));
            return;
        }
        ImagePickerActivity.returnImages(this, images);
        // Zero animations, so the screen leaves without a transition.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the launcher's capture object to be Serializable, matching the cast
        // used when restoring it.
        outState.putSerializable("imageCapture", (Serializable) launcher.imageCapture);
    }

    @Override
    protected void onDestroy() {
        launcher.detachView();
        super.onDestroy();
    }
}
