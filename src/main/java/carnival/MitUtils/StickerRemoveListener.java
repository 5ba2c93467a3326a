/*
 * Removes a sticker from its parent and switches the shared panels back, hiding the opacity panel
 * and showing the navigation menu.
 */
package carnival.MitUtils;

import android.view.View;
import android.view.ViewGroup;

import exito.photo.frame.horse.StickUtils.StickerTextView;
import exito.photo.frame.horse.StickUtils.StickerView;

public class StickerRemoveListener implements View.OnClickListener {

    public final StickerView view;

    public StickerRemoveListener(StickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no parent, as after an earlier removal, the click does nothing.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            // These panels are static and shared by all stickers, so this changes the state for
            // every sticker.
            StickerTextView.sharedOpacityPanel.setVisibility(View.GONE);
            StickerTextView.sharedNavigationMenu.setVisibility(View.VISIBLE);
        }
    }
}
