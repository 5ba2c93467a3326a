package carnival.MitUtils;

public class BitmapUtils {
    /** Text patterns of the text screen, filled once by AddtextActivity; the index is TEXT_PATTERN_POS. */
    public static final java.util.List<PatternItem> patterns = new java.util.ArrayList<>();
    /** Font files under assets/style/; the index is TEXT_TYPEFACE_POS. */
    public static final String[] styleFonts = {"DejaVuSerif.ttf", "DejaVuSansMono.ttf", "DejaVuSans-ExtraLight.ttf"};

    /** Decodes a drawable resource with the largest power-of-two sample size that keeps it at least reqWidth x reqHeight. */
    public static android.graphics.Bitmap decodeSampled(android.content.res.Resources res, int resId, int reqWidth, int reqHeight) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= reqWidth && options.outHeight / (options.inSampleSize * 2) >= reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return android.graphics.BitmapFactory.decodeResource(res, resId, options);
    }

    /** The photos added as shapes in the editor, in the order they were added. */
    public static final java.util.ArrayList<ShapeItem> shapeItems = new java.util.ArrayList<>();

    /** Draws the edit layer (frame and shapes) and the sticker layer above it into one bitmap. */
    public static android.graphics.Bitmap combine(android.widget.RelativeLayout editLayer, android.widget.RelativeLayout stickerLayer) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(editLayer.getWidth(), editLayer.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        editLayer.draw(canvas);
        stickerLayer.draw(canvas);
        return bitmap;
    }

    public static android.graphics.Bitmap finalBitmap;
}
