package carnival.MitUtils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import exito.photo.frame.horse.crop.CropOverlayView;

/**
 * Animates the crop window rectangle, the bitmap bounds and the image matrix
 * from a start state to an end state.
 */
public final class CropImageAnimation extends Animation implements Animation.AnimationListener {

    // region: Fields and Consts

    /**
     * The values for the transformed control bitmap bounds that should be
     * applied to the animation view.
     */
    public final float[] startBounds = new float[8];

    /**
     * The values for the transformed control bitmap bounds that should be
     * applied to the animation view.
     */
    public final float[] endBounds = new float[8];

    /**
     * The values for the transformed crop window bounds that should be
     * applied to the animation.
     */
    public final RectF startRect = new RectF();

    /**
     * The values for the transformed crop window bounds that should be
     * applied to the animation.
     */
    public final RectF endRect = new RectF();

    /**
     * The values for the transformed control bitmap matrix that should be
     * applied to the animation view.
     */
    public final float[] startMatrix = new float[9];

    /**
     * The values for the transformed control bitmap matrix that should be
     * applied to the animation view.
     */
    public final float[] endMatrix = new float[9];

    /**
     * The view for the animation
     */
    public final ImageView imageView;

    /**
     * The current crop window to work on
     */
    public final CropOverlayView cropOverlay;

    /*
     * tmp animation values used for calculations
     */
    public final RectF currentRect = new RectF();
    /**
     * Scratch arrays are reused every frame, so no objects are allocated while the animation runs.
     */
    public final float[] currentBounds = new float[8];
    public final float[] currentMatrix = new float[9];

    // endregion

    public CropImageAnimation(final ImageView imageView, final CropOverlayView cropOverlay) {

        this.imageView = imageView;
        this.cropOverlay = cropOverlay;

        // Runs for 300 ms. setFillAfter keeps the end state once the animation finishes.
        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    /**
     * Set the end state of the animation.<br>
     * In the animation we define the changes from the start values to end of
     * all the crop control values: position, size, result bitmap, image matrix.
     *
     * @param bounds            the bounds of the bitmap rectangle
     * @param imageMatrix       the matrix of the image
     */
    public void setEndState(final float[] bounds, final Matrix imageMatrix) {

        // bounds must hold at least 8 values, or arraycopy throws ArrayIndexOutOfBoundsException.
        System.arraycopy(bounds, 0, endBounds, 0, 8);
        // The end rect is read from the overlay when this is called, so call it after the overlay
        // has been set to its final window.
        endRect.set(cropOverlay.getCropWindowRect());
        imageMatrix.getValues(endMatrix);
    }

    /**
     * Set the start state of the animation.<br>
     * In the animation we define the changes from the start values to end of
     * all the crop control values: position, size, result bitmap, image matrix.
     *
     * @param bounds            the bounds of the bitmap rectangle
     * @param imageMatrix       the matrix of the image
     */
    public void setStartState(final float[] bounds, final Matrix imageMatrix) {

        // reset() clears the previous run. Call this before the control changes and setEndState
        // after, both before the animation starts.
        reset();
        System.arraycopy(bounds, 0, startBounds, 0, 8);
        startRect.set(cropOverlay.getCropWindowRect());
        imageMatrix.getValues(startMatrix);
    }

    /**
     * Every value is start + (end - start) * t, with t from the accelerate-decelerate curve. For
     * example, left going from 100 to 200 at t = 0.25 gives 125.
     */
    @Override
    public void applyTransformation(final float interpolatedTime, final Transformation t) {

        // calculate new values for the tmp values of animation
        currentRect.left = startRect.left
                + ((endRect.left - startRect.left) * interpolatedTime);
        currentRect.top = startRect.top
                + ((endRect.top - startRect.top) * interpolatedTime);
        currentRect.right = startRect.right
                + ((endRect.right - startRect.right) * interpolatedTime);
        currentRect.bottom = startRect.bottom
                + ((endRect.bottom - startRect.bottom) * interpolatedTime);

        // apply the new values to the crop control
        cropOverlay.setCropWindowRect(currentRect);

        // calculate new bounds and apply to control
        for (int i = 0; i < currentBounds.length; i++) {
            currentBounds[i] = startBounds[i]
                    + ((endBounds[i] - startBounds[i]) * interpolatedTime);
        }
        // The bounds are passed with the view's current size, so the overlay can clamp to it.
        cropOverlay.setBounds(currentBounds, imageView.getWidth(),
                imageView.getHeight());

        // calculate new matrix and apply to image view
        for (int i = 0; i < currentMatrix.length; i++) {
            // Each of the 9 matrix entries is blended separately, so scale and translation change
            // together.
            currentMatrix[i] = startMatrix[i]
                    + ((endMatrix[i] - startMatrix[i]) * interpolatedTime);
        }
        // The view's own matrix is changed and set back, so the view applies the new values.
        Matrix imageMatrix = imageView.getImageMatrix();
        imageMatrix.setValues(currentMatrix);
        imageView.setImageMatrix(imageMatrix);
        imageView.invalidate();

        // invalidate crop control for UI update
        cropOverlay.invalidate();
    }

    @Override
    public void onAnimationEnd(final Animation animation) {

        // The final values were written to the overlay and the matrix directly, so they remain
        // after the animation is cleared.
        imageView.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }
}
