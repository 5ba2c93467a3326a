/*
 * Changes the sticker's text opacity when the control is clicked.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.StickUtils.StickerView;

public class StickerOpacityListener implements View.OnClickListener {

    public final StickerView view;

    public StickerOpacityListener(StickerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setTextOpacity();
    }
}
