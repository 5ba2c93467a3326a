/*
 * Reports whether any installed activity can handle an image-capture intent, and shows an error
 * toast when none can.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import exito.photo.frame.horse.R;

public class CameraHelper {

    public static boolean hasCameraApp(Context context) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no activity matches the intent, which makes the result
        // false.
        boolean hasCameraApp = captureIntent.resolveActivity(context.getPackageManager()) != null;

        if (!hasCameraApp) {
            Context appContext = context.getApplicationContext();
            ToastUtils.show(appContext, appContext.getString(R.string.imagepicker_error_no_camera));
        }

        return hasCameraApp;
    }

}
