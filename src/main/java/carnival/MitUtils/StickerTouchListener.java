/*
 * Routes touches on a sticker by the touched view's tag. "DraggableViewGroup" moves the sticker by
 * each raw-pointer delta. "iv_scale" grows or shrinks the sticker when the finger moves roughly
 * toward or away from its center, and turns it to face the finger. Drag and scale state lives on
 * the StickerView through static accessors, and every move depends on the values saved on the down
 * event.
 */
package carnival.MitUtils;

import android.view.MotionEvent;
import android.view.View;

import exito.photo.frame.horse.StickUtils.StickerView;

public class StickerTouchListener implements View.OnTouchListener {

    public final StickerView view;

    public StickerTouchListener(StickerView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Controls are shown on any touch, whichever view was touched.
        view.setControlItemsVisible();
        // A null tag here throws NullPointerException; tags other than the two below are consumed
        // with no change.
        if (v.getTag().equals("DraggableViewGroup")) {

            // Masking drops the pointer index, so secondary-pointer actions map to their base
            // values.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:

                    // The down position is the base for the first move's delta.
                    StickerView.setDragLastX(view, event.getRawX());
                    StickerView.setDragLastY(view, event.getRawY());

                    view.performClick();

                    break;

                case MotionEvent.ACTION_MOVE:

                    // Example: last raw point (300, 500) and new point (310, 495) give dx 10 and
                    // dy -5, and the sticker moves by that much.
                    float dx = event.getRawX() - StickerView.getDragLastX(view);
                    float dy = event.getRawY() - StickerView.getDragLastY(view);

                    view.setX(view.getX() + dx);
                    view.setY(view.getY() + dy);

                    // The last point is updated each move, so deltas are counted step by step and
                    // do not pile up.
                    StickerView.setDragLastX(view, event.getRawX());
                    StickerView.setDragLastY(view, event.getRawY());

                    break;
            }
        } else if (v.getTag().equals("iv_scale")) {
            // Dragging the scale handle resizes and rotates the sticker

            switch (event.getAction() & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    // The start position, size and touch point are saved so later moves can
                    // compare against them.
                    StickerView.setViewStartX(view, view.getX());
                    StickerView.setViewStartY(view, view.getY());
                    StickerView.setPrevTouchX(view, event.getRawX());
                    StickerView.setPrevTouchY(view, event.getRawY());
                    StickerView.setStartWidth(view, view.getLayoutParams().width);
                    StickerView.setStartHeight(view, view.getLayoutParams().height);
                    StickerView.setOriginX(view, event.getRawX());
                    StickerView.setOriginY(view, event.getRawY());
                    // Anchor X is the sticker's center, with the parent's X added to bring it
                    // nearer to the raw-pointer coordinates.
                    StickerView.setAnchorX(view, view.getX() + ((View) (view.getParent())).getX() + view.getWidth() / 2f);
                    int statusBarHeight = 0;
                    // Raw Y includes the status bar, so its height is looked up from the platform
                    // dimension and added to anchor Y; if the resource is not found, 0 is used.
                    int resourceId = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = view.getResources().getDimensionPixelSize(resourceId);
                    }
                    StickerView.setAnchorY(view, (double) (view.getY() + ((View) (view.getParent())).getY()) + statusBarHeight + (double) (view.getHeight() / 2f));
                    break;

                case MotionEvent.ACTION_MOVE:
                    StickerView.setCurrentTouchX(view, event.getRawX());
                    StickerView.setCurrentTouchY(view, event.getRawY());

                    // Direction the finger moved since the previous event.
                    double moveAngle = Math.atan2(event.getRawY() - StickerView.getPrevTouchY(view), event.getRawX() - StickerView.getPrevTouchX(view));

                    // Direction from the anchor to the previous touch point.
                    double anchorAngle = Math.atan2(StickerView.getPrevTouchY(view) - StickerView.getAnchorY(view), StickerView.getPrevTouchX(view) - StickerView.getAnchorX(view));
                    // Angle between the two directions in degrees; near 0 means moving away along
                    // the radius, and near 180 means moving back.
                    double angleDiffDegrees = Math.abs(moveAngle - anchorAngle) * 180 / Math.PI;

                    double prevDistance = StickerView.getDistance(view, StickerView.getAnchorX(view), StickerView.getAnchorY(view), StickerView.getPrevTouchX(view), StickerView.getPrevTouchY(view));
                    double currentDistance = StickerView.getDistance(view, StickerView.getAnchorX(view), StickerView.getAnchorY(view), event.getRawX(), event.getRawY());

                    // Growth needs the finger to get farther from the anchor and to move within 25
                    // degrees of the radial line.
                    if ((currentDistance > prevDistance) &&
                            (angleDiffDegrees < 25 || Math.abs(angleDiffDegrees - 180) < 25)) {
                        // Example: a move of dx 12 and dy -5 gives 12, and width and height both
                        // grow by 12.
                        double newSize = Math.round(Math.max((double) Math.abs(event.getRawX() - StickerView.getPrevTouchX(view)), (double) Math.abs(event.getRawY() - StickerView.getPrevTouchY(view))));
                        view.getLayoutParams().width += newSize;
                        view.getLayoutParams().height += newSize;
                        view.setScaled(true);
                    } else if ((currentDistance < prevDistance) &&
                            (angleDiffDegrees < 25 || Math.abs(angleDiffDegrees - 180) < 25)) {

                        // Shrinking happens only while both sides are over 200 px, so one step can
                        // go at most one step's size below 200.
                        if (view.getLayoutParams().width > 200 && view.getLayoutParams().height > 200) {
                            double newSize = Math.round(Math.max((double) Math.abs(event.getRawX() - StickerView.getPrevTouchX(view)), (double) Math.abs(event.getRawY() - StickerView.getPrevTouchY(view))));

                            view.getLayoutParams().width -= newSize;
                            view.getLayoutParams().height -= newSize;
                        }
                    }

                    // The angle from the anchor to the finger, turned to degrees below, sets the
                    // absolute rotation.
                    double rotation = Math.atan2(event.getRawY() - StickerView.getAnchorY(view), event.getRawX() - StickerView.getAnchorX(view));
                    rotation = (rotation * 180) / Math.PI;
                    // A fixed 45 degrees is taken off that angle before it is applied.
                    view.setRotation((float) rotation - 45);
                    view.onRotated();

                    // The origin is reset to the position saved on the down event.
                    StickerView.setOriginX(view, StickerView.getViewStartX(view));
                    StickerView.setOriginY(view, StickerView.getViewStartY(view));
                    // The previous point moves to this event, so the next move's tests use only
                    // the latest step.
                    StickerView.setPrevTouchX(view, event.getRawX());
                    StickerView.setPrevTouchY(view, event.getRawY());

                    view.postInvalidate();
                    // Changes to the layout params take effect only after a new layout, which
                    // requestLayout asks for.
                    view.requestLayout();
                    break;
            }
        }

        return true;
    }
}
