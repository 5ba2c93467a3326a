/*
 * Resizes a clip-art sticker by dragging a handle. On press, it stores the finger position, the
 * sticker's size and its left/top margins on the clip art. On each move, the drag from that start
 * point is projected onto the sticker's rotated axes. Width and height then grow by twice that
 * amount while the left/top margins move back by it once. Locked clip art ignores the touch, and
 * every event is consumed.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.StickUtils.ClipArt;

public class ClipArtResizeListener implements View.OnTouchListener {

    public final ClipArt clipArt;

    public ClipArtResizeListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @SuppressLint({"NewApi"})
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        float angle;
        int x_cord, y_cord, x_cord_Destination,
                y_cord_Destination;
        if (!clipArt.locked) {
            x_cord = (int) event.getRawX();
            y_cord = (int) event.getRawY();
            // Params are read again from the sticker on each event, so changes made elsewhere,
            // such as by dragging, are picked up before they are edited.
            clipArt.layoutParams = (RelativeLayout.LayoutParams) clipArt.stickerLayout.getLayoutParams();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    clipArt.stickerLayout.invalidate();
                    clipArt.baseX = x_cord;
                    clipArt.baseY = y_cord;
                    clipArt.baseWidth = clipArt.stickerLayout.getWidth();
                    clipArt.baseHeight = clipArt.stickerLayout.getHeight();

                    clipArt.baseLeftMargin = clipArt.layoutParams.leftMargin;
                    clipArt.baseTopMargin = clipArt.layoutParams.topMargin;

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_UP:
                default:
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Direction of the drag in degrees, moved into the range 0–360. For example, a
                    // drag of (+10, -10) gives atan2 -45, which is stored as 315.
                    angle = (float) Math.toDegrees(Math.atan2(y_cord - clipArt.baseY, x_cord - clipArt.baseX));
                    if (angle < 0) {
                        angle = angle + 360;
                    }
                    x_cord_Destination = x_cord - clipArt.baseX;
                    y_cord_Destination = y_cord - clipArt.baseY;

                    // Project the drag vector onto the sticker's rotated axes
                    x_cord_Destination = (int) (Math.sqrt(x_cord_Destination * x_cord_Destination + y_cord_Destination * y_cord_Destination) * Math.cos(Math.toRadians(angle - clipArt.stickerLayout.getRotation())));
                    // Example: a drag of (30, 40) on an unrotated sticker gives 30 and 40, but at
                    // rotation 90 it gives 40 and -30, because the angle 53.13 becomes -36.87
                    // relative to the sticker.
                    y_cord_Destination = (int) (Math.sqrt((x_cord - clipArt.baseX) * (x_cord - clipArt.baseX) + y_cord_Destination * y_cord_Destination) * Math.sin(Math.toRadians(angle - clipArt.stickerLayout.getRotation())));

                    // Growth is doubled and the margin moves back by the single amount, so the
                    // sticker grows evenly on both sides. For example, a projected 40px on a
                    // 200px-wide sticker gives 280px and leftMargin minus 40.
                    int newWidth = clipArt.baseWidth + x_cord_Destination * 2;
                    int newHeight = clipArt.baseHeight + y_cord_Destination * 2;

                    // Each axis is checked on its own: a width of 160 px or less, or a height of
                    // 150 px or less, leaves that axis's size and margin as they were.
                    if (newWidth > 160 ) {
                        clipArt.layoutParams.width = newWidth;
                        clipArt.layoutParams.leftMargin = clipArt.baseLeftMargin - x_cord_Destination;
                    }

                    if (newHeight > 150) {
                        clipArt.layoutParams.height = newHeight;
                        clipArt.layoutParams.topMargin = clipArt.baseTopMargin - y_cord_Destination;
                    }

                    clipArt.stickerLayout.setLayoutParams(clipArt.layoutParams);
                    clipArt.stickerLayout.performLongClick();
                    break;
            }
            return true;
        } else {
            return true;
        }
    }
}
