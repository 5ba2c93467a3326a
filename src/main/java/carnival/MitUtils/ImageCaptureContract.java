/*
 * Camera capture in two steps: createImageIntent builds the capture request, and
 * processImageResult later hands the outcome to an ImageResultListener.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;

import exito.photo.frame.horse.ImagePicker.model.Config;

public interface ImageCaptureContract {
    Intent createImageIntent(Context context, Config config);
    void processImageResult(Context context, Intent intent, ImageResultListener listener);
}
