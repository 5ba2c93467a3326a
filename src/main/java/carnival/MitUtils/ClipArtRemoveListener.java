/*
 * Removes an unlocked clip art's sticker layout from the RelativeLayout that holds the clip art.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.StickUtils.ClipArt;

public class ClipArtRemoveListener implements View.OnClickListener {

    public final ClipArt clipArt;

    public ClipArtRemoveListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View view) {
        if (!clipArt.locked) {
            // The parent must be a RelativeLayout; any other parent fails the cast.
            clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
            // The parent is clicked before the removal, so its own click handling runs while the
            // sticker is still attached.
            clipArt.parentLayout.performClick();
            clipArt.parentLayout.removeView(clipArt.stickerLayout);
        }
    }
}
