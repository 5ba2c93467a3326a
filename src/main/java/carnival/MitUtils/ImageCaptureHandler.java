/*
 * Handles camera capture in two calls on the same instance. createImageIntent creates a file under
 * the config's save path, passes it to the camera as a FileProvider URI and records its absolute
 * path in imagePath. processImageResult reads that path and asks the media scanner to index the
 * file, and MediaScanCallback delivers the result to the listener.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import exito.photo.frame.horse.ImagePicker.model.Config;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

public class ImageCaptureHandler implements ImageCaptureContract, Serializable {
    public String imagePath;

    @Override
    public Intent createImageIntent(Context context, Config config) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = ImageHelper.createImageFile(config.getSavePath());

        if (imageFile != null) {
            Context appContext = context.getApplicationContext();
            // The authority is the package name followed by ".provider" and must match a
            // FileProvider the app declares, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(appContext,
                    String.format(Locale.ENGLISH, "%s%s", appContext.getPackageName(), ".provider"),
                    imageFile);

            imagePath = imageFile.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            ImageHelper.grantUriPermissions(context, intent, uri);
            return intent;
        }

        return null;
    }

    @Override
    public void processImageResult(Context context, Intent intent, ImageResultListener listener) {
        if (listener == null) {
            throw new IllegalStateException("OnImageReadyListener must not be null");
        }

        // Nothing was prepared, so the listener receives null instead of images.
        if (imagePath == null) {
            listener.onImagesReady(null);
            return;
        }

        File imageFile = new File(imagePath);
        Uri imageUri = Uri.parse(imageFile.toString());

        if (imageUri != null) {
            MediaScannerConnection.scanFile(
                    context.getApplicationContext(),
                    new String[]{imageUri.getPath()},
                    null,
                    new MediaScanCallback(this, listener, context, imageUri)
            );
        }
    }
}
