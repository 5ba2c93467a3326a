/*
 * Rotates a ShapeView's target view by how far the finger has turned around the view's centre.
 * ACTION_DOWN saves the current rotation, the centre in parent coordinates (margins plus half the
 * ShapeView size) and the start vector from that centre. Each ACTION_MOVE compares the current
 * vector's angle with the saved one. Touch points are made relative to the parent via
 * getLocationOnScreen, and y is taken as centre minus touch so that angles grow counter-clockwise.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.ShapeUtils.ShapeView;

public class ShapeRotateTouchListener implements View.OnTouchListener {
    public final ShapeView shapeView;

    public ShapeRotateTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.shapeView.locked) {
            this.shapeView.layoutParams = (RelativeLayout.LayoutParams) this.shapeView.targetView.getLayoutParams();
            this.shapeView.parentLayout = (RelativeLayout) this.shapeView.getParent();
            int[] parentLocation = new int[2];
            this.shapeView.parentLayout.getLocationOnScreen(parentLocation);
            int current_x = ((int) event.getRawX() - parentLocation[0]);
            int current_y = ((int) event.getRawY() - parentLocation[1]);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.shapeView.targetView.invalidate();
                    this.shapeView.startRotation = this.shapeView.targetView.getRotation();
                    this.shapeView.centerX = this.shapeView.layoutParams.leftMargin
                            + (this.shapeView.getWidth() / 2);
                    this.shapeView.centerY = this.shapeView.layoutParams.topMargin
                            + (this.shapeView.getHeight() / 2);
                    this.shapeView.startX = current_x
                            - this.shapeView.centerX;
                    this.shapeView.startY = this.shapeView.centerY
                            - current_y;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Start angle minus current angle is positive when the finger turns clockwise,
                    // which matches setRotation's direction. For example, a start right of centre
                    // at 0 and a current point below at -90 give 90.
                    int new_rotate_angle = ((int) (Math
                            .toDegrees(Math.atan2(
                                    this.shapeView.startY, this.shapeView.startX))
                            - Math
                            .toDegrees(Math.atan2(this.shapeView.centerY - current_y,
                                    current_x - this.shapeView.centerX))));
                    if (new_rotate_angle < 0) {
                        new_rotate_angle += 360;
                    }
                    // The modulo keeps the result under 360 for non-negative sums. For example,
                    // 300 plus 90 gives 30.
                    this.shapeView.targetView.setRotation(((this.shapeView.startRotation + new_rotate_angle) % 360));
                    break;
            }
        }
        return true;
    }
}
