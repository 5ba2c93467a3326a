/*
 * Turns a zero-based index into an asset name and decodes it through SecureImageLoader, passing
 * the value from secureLoader.xsdjzfrop().
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;

import exito.photo.frame.horse.MitUtils.LoadMakSekure;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

// Loads an encrypted image
public class ImageLoader {

    public Context context;
    public LoadMakSekure secureLoader;

    public ImageLoader(Context context) {
        this.context = context;
        secureLoader = new LoadMakSekure(this.context);
    }

    public Bitmap loadImage(int index) {
        // Index 0 maps to img1.jpg and index 4 maps to img5.jpg.
        String imageName = "img" + (index + 1) + ".jpg";
        Bitmap shapeBitmap = null;

        try {
            shapeBitmap = SecureImageLoader.loadBitmap(context, imageName, "standImage", secureLoader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            // Any I/O or cipher setup failure is only printed, so the method returns null and
            // callers must handle a null bitmap.
            e.printStackTrace();
        }

        return shapeBitmap;
    }
}
