package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public final class SecureImageLoader {

    private SecureImageLoader() {
    }

    /**
     * Reads assets/folder/name as a plain image. The frames ship unencrypted, so the key is not
     * used; the cipher exceptions stay declared for the callers that catch them.
     */
    public static Bitmap loadBitmap(Context context, String name, String folder, String key)
            throws IOException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException {
        try (InputStream in = context.getAssets().open(folder + "/" + name)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
