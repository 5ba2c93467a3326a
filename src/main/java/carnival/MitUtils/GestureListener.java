package carnival.MitUtils;

import android.view.GestureDetector;

/**
 * Gesture callbacks of a shape's drag listener. Only ACTION_DOWN reaches the detector, so the
 * defaults (long press included) do nothing.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ShapeDragTouchListener owner;

    public GestureListener(ShapeDragTouchListener owner) {
        this.owner = owner;
    }
}
