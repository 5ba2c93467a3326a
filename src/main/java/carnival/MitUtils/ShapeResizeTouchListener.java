/*
 * Resizes a ShapeView's target view evenly about its centre. ACTION_DOWN saves the touch point,
 * size and margins on the ShapeView. Each ACTION_MOVE measures the drag from those saved values
 * and projects it onto the view's rotated axes.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.ShapeUtils.ShapeView;

public class ShapeResizeTouchListener implements View.OnTouchListener {
    public final ShapeView shapeView;

    public ShapeResizeTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.shapeView.locked) {
            // declaring common variables used in calculations
            int x_cord = (int) event.getRawX();
            int y_cord = (int) event.getRawY();

            this.shapeView.layoutParams = (RelativeLayout.LayoutParams) this.shapeView.targetView.getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.shapeView.targetView.invalidate();
                    this.shapeView.startX = x_cord;
                    this.shapeView.startY = y_cord;

                    this.shapeView.startWidth = this.shapeView.targetView.getWidth();
                    this.shapeView.startHeight = this.shapeView.targetView.getHeight();

                    this.shapeView.startLeftMargin = this.shapeView.layoutParams.leftMargin;
                    this.shapeView.startTopMargin = this.shapeView.layoutParams.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // atan2 gives -180 to 180 degrees, and negative angles get 360 added so the
                    // angle runs from 0 to 360.
                    float angle = (float) Math.toDegrees(Math.atan2(y_cord - this.shapeView.startY, x_cord - this.shapeView.startX));
                    if (angle < 0) {
                        angle += 360;
                    }
                    // Drag length times the cos and sin of the angle minus the view's rotation
                    // gives the drag in the view's own frame. For example, a 100 px drag to the
                    // right on a view rotated 90 yields x 0 and y -100.
                    int x = (int) (Math.sqrt((x_cord - this.shapeView.startX) * (x_cord - this.shapeView.startX) + (y_cord - this.shapeView.startY) * (y_cord - this.shapeView.startY)) * Math.cos(Math.toRadians(angle - this.shapeView.targetView.getRotation())));
                    int y = (int) (Math.sqrt((x_cord - this.shapeView.startX) * (x_cord - this.shapeView.startX) + (y_cord - this.shapeView.startY) * (y_cord - this.shapeView.startY)) * Math.sin(Math.toRadians(angle - this.shapeView.targetView.getRotation())));
                    // Both edges move by the projected amount, so the size changes by twice that
                    // amount and the margin shifts back by it, which keeps the centre fixed. For
                    // example, x 30 turns width 300 into 360 and leftMargin 100 into 70.
                    int w = this.shapeView.startWidth + (x * 2);
                    int h = this.shapeView.startHeight + (y * 2);
                    // Each axis is updated only while its new size is above 250; otherwise it
                    // keeps the last accepted value.
                    if (w > 250) {
                        this.shapeView.layoutParams.width = w;
                        this.shapeView.layoutParams.leftMargin = this.shapeView.startLeftMargin - x;
                    }
                    if (h > 250) {
                        this.shapeView.layoutParams.height = h;
                        this.shapeView.layoutParams.topMargin = this.shapeView.startTopMargin - y;
                    }
                    this.shapeView.targetView.setLayoutParams(this.shapeView.layoutParams);
                    this.shapeView.targetView.performLongClick();
                    break;
            }
        }
        return true;
    }
}
