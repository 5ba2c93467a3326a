package carnival.MitUtils;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One photo added as a shape. edited is the unmasked (possibly filtered) photo that a new mask or
 * effect starts from; shapeIndex is the mask it is cut with.
 */
public class ShapeItem {
    private int viewId;
    private ImageView imageView;
    private Bitmap original, edited, masked;
    private int shapeIndex;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public Bitmap getOriginalBitmap() {
        return original;
    }

    public void setOriginalBitmap(Bitmap original) {
        this.original = original;
    }

    public Bitmap getEditedBitmap() {
        return edited;
    }

    public void setEdited(Bitmap edited) {
        this.edited = edited;
    }

    public void setMasked(Bitmap masked) {
        this.masked = masked;
    }

    public int getShapeIndex() {
        return shapeIndex;
    }

    public void setShapeIndex(int shapeIndex) {
        this.shapeIndex = shapeIndex;
    }
}
