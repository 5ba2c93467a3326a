/*
 * Draws a 270-degree arc that advances 8 degrees per frame, scheduling the next frame from onDraw
 * while the view is visible. The angle goes into the saved state, so after a restore the arc
 * resumes at the same place.
 */
package exito.photo.frame.horse.ImagePicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import carnival.MitUtils.WheelSavedStateCreator;
import exito.photo.frame.horse.R;

/**
 * The picker's loading indicator: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 4 dp in pixels: at a density of 2.0 the stroke is 8 px.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval, so insetting by the whole stroke width keeps it
        // inside the view's bounds.
        float inset = paint.getStrokeWidth();
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, angle, 270, false, paint);
        // Modulo keeps angle in [0, 360): 356 + 8 = 364 becomes 4.
        angle = (angle + 8) % 360;
        // Each frame requests the next one only while the view is visible, so hiding the view ends
        // the loop.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
        state.angle = angle;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the WheelSavedState from onSaveInstanceState; any other Parcelable fails the
        // cast.
        WheelSavedState saved = (WheelSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        angle = saved.angle;
    }

    public static class WheelSavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<WheelSavedState> CREATOR = new WheelSavedStateCreator();
        float angle;

        public WheelSavedState(Parcelable superState) {
            super(superState);
        }

        public WheelSavedState(Parcel in, ClassLoader loader) {
            super(in);
            // Read after the super fields, in the same order that writeToParcel writes them.
            angle = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(angle);
        }
    }
}
