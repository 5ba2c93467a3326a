/*
 * Drags a ShapeView's target view inside its RelativeLayout parent by rewriting its margins. The
 * start offsets, layout params and parent are stored on the ShapeView and shared with the resize
 * and rotate listeners, which write the same fields. Each touch first calls onShapeTouched, does
 * nothing more while locked, and is always consumed.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.ShapeUtils.ShapeView;

public class ShapeDragTouchListener implements View.OnTouchListener {
    public final ShapeView shapeView;

    public final GestureDetector gestureDetector;

    public ShapeDragTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
        this.gestureDetector = new GestureDetector(this.shapeView.context, new GestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.shapeView.onShapeTouched();
        if (!this.shapeView.locked) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.shapeView.targetView.invalidate();
                    this.gestureDetector.onTouchEvent(event);
                    this.shapeView.targetView.bringToFront();
                    this.shapeView.targetView.performClick();
                    // The finger's offset from the current margins is saved, so each move sets the
                    // margin to the raw position minus that offset. For example, raw x 300 with
                    // leftMargin 100 stores 200.
                    this.shapeView.startX = (int) (event.getRawX() - this.shapeView.layoutParams.leftMargin);
                    this.shapeView.startY = (int) (event.getRawY() - this.shapeView.layoutParams.topMargin);
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();

                    this.shapeView.parentLayout = (RelativeLayout) this.shapeView.getParent();
                    // A move is applied only if the new left margin lies strictly between minus
                    // two thirds of the view width and the parent width minus a third of it, which
                    // keeps about a third visible. For example, width 300 in a 1080 parent allows
                    // -199 to 979.
                    if (x_cord - this.shapeView.startX > -this.shapeView.targetView.getWidth() * 2 / 3 && x_cord - this.shapeView.startX < this.shapeView.parentLayout.getWidth() - this.shapeView.targetView.getWidth() / 3) {
                        this.shapeView.layoutParams.leftMargin = x_cord - this.shapeView.startX;
                    }
                    if (y_cord - this.shapeView.startY > -this.shapeView.targetView.getHeight() * 2 / 3 && y_cord - this.shapeView.startY < this.shapeView.parentLayout.getHeight() - this.shapeView.targetView.getHeight() / 3) {
                        this.shapeView.layoutParams.topMargin = y_cord - this.shapeView.startY;
                    }

                    this.shapeView.layoutParams.rightMargin = this.shapeView.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.shapeView.layoutParams.bottomMargin = this.shapeView.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.shapeView.targetView.setLayoutParams(this.shapeView.layoutParams);
                    break;

            }
        }
        return true;
    }


}
