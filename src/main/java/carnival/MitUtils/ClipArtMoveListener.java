/*
 * Drags a clip-art sticker around its parent RelativeLayout by touch. On press, the sticker is
 * redrawn, raised and clicked, and the offset between the finger and the sticker's left/top
 * margins is stored in the clip art's baseX/baseY. Each move then sets the margins to the finger
 * position minus that offset, within bounds. Nothing moves while the clip art is locked, and the
 * touch is consumed either way.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.StickUtils.ClipArt;

public class ClipArtMoveListener implements View.OnTouchListener {

    public final ClipArt clipArt;
    public final GestureDetector gestureDetector;

    public ClipArtMoveListener(ClipArt clipArt) {
        this.clipArt = clipArt;
        this.gestureDetector = new GestureDetector(this.clipArt.context, new ClipArtGestureListener(this));
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        clipArt.onTouchStarted();
        if (!clipArt.locked) {
            int x_cord, y_cord;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;

                case MotionEvent.ACTION_DOWN:
                    clipArt.stickerLayout.invalidate();
                    gestureDetector.onTouchEvent(motionEvent);
                    clipArt.stickerLayout.bringToFront();
                    clipArt.stickerLayout.performClick();

                    // Offset of the finger from the sticker's margins in raw screen coordinates.
                    // For example, a press at rawX 300 on a sticker with leftMargin 120 stores
                    // 180, so later moves keep the same grab point.
                    clipArt.baseX = (int) (motionEvent.getRawX() - clipArt.layoutParams.leftMargin);
                    clipArt.baseY = (int) (motionEvent.getRawY() - clipArt.layoutParams.topMargin);
                    break;

                case MotionEvent.ACTION_MOVE:
                    x_cord = (int) motionEvent.getRawX();
                    y_cord = (int) motionEvent.getRawY();
                    // The parent is read again on each move and must be a RelativeLayout, since
                    // its size bounds the drag.
                    clipArt.parentLayout = (RelativeLayout) clipArt.getParent();

                    int relativeWidth = clipArt.parentLayout.getWidth();
                    int relativeHeight = clipArt.parentLayout.getHeight();

                    // Keep at least a third of the sticker inside the parent
                    if (x_cord - clipArt.baseX > -(clipArt.stickerLayout.getWidth() * 2 / 3) && x_cord - clipArt.baseX < relativeWidth - clipArt.stickerLayout.getWidth() / 3) {
                        // With a 300px-wide sticker in a 1000px parent, leftMargin may only take
                        // values strictly between -200 and 900. A move outside that range leaves
                        // the horizontal margin unchanged, while the vertical margin is checked on
                        // its own.
                        clipArt.layoutParams.leftMargin = x_cord - clipArt.baseX;
                    }
                    if (y_cord - clipArt.baseY > -(clipArt.stickerLayout.getHeight() * 2 / 3) && y_cord - clipArt.baseY < relativeHeight - clipArt.stickerLayout.getHeight() / 3) {

                        clipArt.layoutParams.topMargin = y_cord - clipArt.baseY;
                    }
                    // Right and bottom margins are set from the layout_group_margin resource
                    // integer on each move, and then the edited params are applied to the sticker.
                    clipArt.layoutParams.rightMargin = clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                    clipArt.layoutParams.bottomMargin = clipArt.context.getResources().getInteger(R.integer.layout_group_margin);

                    clipArt.stickerLayout.setLayoutParams(clipArt.layoutParams);
                    break;
                default:
                    break;
            }
        }
        // Returns true even when locked, so this view keeps receiving the rest of the touch
        // stream.
        return true;
    }
}
