package carnival.MitUtils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Called once the captured file is scanned: hands it on as a one-image list (on the scanner's
 * thread) and releases the camera app's access to the file's uri.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageCaptureHandler handler;
    public final ImageResultListener listener;
    public final Context context;
    public final Uri imageUri;

    public MediaScanCallback(ImageCaptureHandler handler, ImageResultListener listener, Context context, Uri imageUri) {
        this.handler = handler;
        this.listener = listener;
        this.context = context;
        this.imageUri = imageUri;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        String imagePath = path != null ? path : handler.imagePath;
        listener.onImagesReady(ImageHelper.createImageList(imagePath));
        handler.imagePath = null;
        ImageHelper.revokeUriPermission(context, imageUri);
    }
}
