package carnival.MitUtils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class BitmapUtils {
    /** Text patterns of the text screen, filled once by AddtextActivity; the index is TEXT_PATTERN_POS. */
    public static final List<PatternItem> patterns = new ArrayList<>();
    /** Font files under assets/style/; the index is TEXT_TYPEFACE_POS. */
    public static final String[] styleFonts = {"DejaVuSerif.ttf", "DejaVuSansMono.ttf", "DejaVuSans-ExtraLight.ttf"};

    /** Decodes a drawable resource with the largest power-of-two sample size that keeps it at least reqWidth x reqHeight. */
    public static Bitmap decodeSampled(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** The photos added as shapes in the editor, in the order they were added. */
    public static final ArrayList<ShapeItem> shapeItems = new ArrayList<>();

    /** Draws the edit layer (frame and shapes) and the sticker layer above it into one bitmap. */
    public static Bitmap combine(RelativeLayout editLayer, RelativeLayout stickerLayer) {
        Bitmap bitmap = Bitmap.createBitmap(editLayer.getWidth(), editLayer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayer.draw(canvas);
        stickerLayer.draw(canvas);
        return bitmap;
    }

    public static Bitmap finalBitmap;
}
