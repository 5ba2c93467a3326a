package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapDecoder {
    private static final int MAX_SIDE = 1024;

    private BitmapDecoder() {
    }

    /**
     * Decodes the file at the uri's path, halved until no side exceeds 1024 px. Throws instead of
     * returning null, so a photo that cannot be read is never added as a shape.
     */
    public static Bitmap decode(Uri uri) throws IOException {
        String path = uri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = sampleSize(options, MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + path);
        }
        return bitmap;
    }

    /** The power of two that brings the bounds decoded into options down to at most maxSide. */
    public static int sampleSize(BitmapFactory.Options options, int maxSide) {
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
