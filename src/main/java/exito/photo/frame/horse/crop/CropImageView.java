package exito.photo.frame.horse.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import carnival.MitUtils.CropImageAnimation;
import carnival.MitUtils.CropOverlayListener;

/**
 * Shows the bitmap fitted in the view (through the image matrix) under a CropOverlayView, and cuts
 * the window out of the bitmap.
 */
public class CropImageView extends FrameLayout {

    /** Guidelines: never, while dragging, always. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** Crop result: getUri() is the cropped file's uri; error is set when the crop failed. */
    public static class CropResult implements Parcelable {
        public static final Parcelable.Creator<CropResult> CREATOR = new Parcelable.Creator<CropResult>() {
            @Override
            public CropResult createFromParcel(Parcel in) {
                return new CropResult(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
            }

            @Override
            public CropResult[] newArray(int size) {
                return new CropResult[size];
            }
        };

        public final Uri uri;
        public final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    private static final float MAX_ZOOM = 4;

    private final ImageView imageView;
    private final CropOverlayView overlay;
    private final CropImageAnimation animation;
    private final Matrix matrix = new Matrix();
    private final float[] imagePoints = new float[8];
    private CropImageOptions options = new CropImageOptions();
    private Bitmap bitmap;
    private float zoom = 1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay = new CropOverlayView(context);
        overlay.setCropWindowChangeListener(new CropOverlayListener(this));
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        animation = new CropImageAnimation(imageView, overlay);
    }

    public static void onCropWindowChanged(CropImageView view, boolean inProgress, boolean animate) {
        view.handleCropWindowChanged(inProgress, animate);
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        overlay.setOptions(options);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        resetCropWindow(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCropWindow(false);
    }

    /** Fits the whole image in the view and puts the window back to its centred start. */
    public void resetCropWindow(boolean animate) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        Matrix fit = new Matrix();
        fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoom = 1;
        apply(fit, null, animate);
    }

    /** With auto zoom, a released window smaller than the view is zoomed in (up to MAX_ZOOM) and centred. */
    private void handleCropWindowChanged(boolean inProgress, boolean animate) {
        if (inProgress || !options.autoZoomEnabled || bitmap == null) {
            return;
        }
        RectF window = overlay.getCropWindowRect();
        float scale = Math.min(Math.min(getWidth() / window.width(), getHeight() / window.height()) * 0.8f, MAX_ZOOM / zoom);
        if (scale <= 1.1f) {
            return;
        }
        zoom *= scale;
        Matrix change = new Matrix();
        change.setScale(scale, scale, window.centerX(), window.centerY());
        change.postTranslate(getWidth() / 2f - window.centerX(), getHeight() / 2f - window.centerY());
        change.mapRect(window);
        Matrix zoomed = new Matrix(matrix);
        zoomed.postConcat(change);
        apply(zoomed, window, animate);
    }

    /** Sets the image matrix and the window (null: the start window), animated from the old state. */
    private void apply(Matrix newMatrix, RectF window, boolean animate) {
        if (animate) {
            animation.setStartState(imagePoints, matrix);
        }
        matrix.set(newMatrix);
        imageView.setImageMatrix(matrix);
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(imagePoints, corners);
        overlay.setBounds(imagePoints, getWidth(), getHeight());
        if (window == null) {
            overlay.resetWindow();
        } else {
            overlay.setCropWindowRect(window);
        }
        if (animate) {
            animation.setEndState(imagePoints, matrix);
            imageView.startAnimation(animation);
        }
    }

    /** The part of the bitmap under the crop window. */
    public Bitmap getCroppedImage() {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF r = overlay.getCropWindowRect();
        inverse.mapRect(r);
        // The size is rounded once (a fixed ratio's height follows the width); the origin is clamped to fit it.
        int width = Math.min(Math.round(r.width()), bitmap.getWidth());
        int height = Math.min(options.fixAspectRatio ? width * options.aspectRatioY / options.aspectRatioX
                : Math.round(r.height()), bitmap.getHeight());
        int left = Math.min(Math.max(Math.round(r.left), 0), bitmap.getWidth() - width);
        int top = Math.min(Math.max(Math.round(r.top), 0), bitmap.getHeight() - height);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
