/*
 * Rotates an unlocked clip art's sticker layout by dragging around its center. The down event
 * records the start rotation, the center and the vector from the center to the finger. Each move
 * turns the sticker by the angle between that first vector and the current one.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.StickUtils.ClipArt;

public class RotateTouchListener implements View.OnTouchListener {

    public final ClipArt clipArt;

    public RotateTouchListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!clipArt.locked) {
            clipArt.stickerParams = (RelativeLayout.LayoutParams) clipArt.stickerLayout.getLayoutParams();
            clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
            // Raw screen coordinates minus the parent's screen position give the touch in the
            // parent's own space, the same space as the layout margins.
            int[] location = new int[2];
            clipArt.parentLayout.getLocationOnScreen(location);
            int touchX = ((int) motionEvent.getRawX()) - location[0];
            int touchY = ((int) motionEvent.getRawY()) - location[1];
            switch (motionEvent.getAction()) {
                // The raw action is compared, so pointer-indexed actions fall through.
                case MotionEvent.ACTION_DOWN:
                    clipArt.stickerLayout.invalidate();
                    clipArt.startRotation = clipArt.stickerLayout.getRotation();
                    // The center comes from the layout margins plus half the clip art's size, so
                    // it follows the layout params rather than any translation.
                    clipArt.centerX = clipArt.stickerParams.leftMargin + (clipArt.getWidth() / 2);
                    clipArt.centerY = clipArt.stickerParams.topMargin + (clipArt.getHeight() / 2);
                    clipArt.startVectorX = touchX - clipArt.centerX;
                    // Y is taken as center minus touch, making up positive for atan2.
                    clipArt.startVectorY = clipArt.centerY - touchY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: start vector (100, 0) is at 0°, current vector (0, 100) is at 90°,
                    // so degrees is -90, which the next step makes 270.
                    int degrees = (int) (Math.toDegrees(Math.atan2(clipArt.startVectorY, clipArt.startVectorX)) - Math.toDegrees(Math.atan2(clipArt.centerY - touchY, touchX - clipArt.centerX)));
                    if (degrees < 0) {
                        degrees += 360;
                    }
                    // Adding to the start rotation and taking modulo 360 keeps the value within
                    // (-360, 360) for any start rotation in that range.
                    clipArt.stickerLayout.setRotation((clipArt.startRotation + ((float) degrees)) % 360.0f);
                    break;
            }
        }
        // The event is always consumed, even when locked, so views below never get it.
        return true;
    }

}
