package carnival.MitUtils;

import android.view.GestureDetector;

/**
 * Gesture callbacks of a clip art's move listener. Only ACTION_DOWN reaches the detector, so the
 * defaults (long press included) do nothing.
 */
public class ClipArtGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ClipArtMoveListener owner;

    public ClipArtGestureListener(ClipArtMoveListener owner) {
        this.owner = owner;
    }
}
