/*
 * Sets the alpha of a sticker's text color from the SeekBar progress and keeps its red, green and
 * blue parts.
 */
package carnival.MitUtils;

import android.graphics.Color;
import android.widget.SeekBar;

import exito.photo.frame.horse.StickUtils.StickerTextView;

public class StickerTextColorListener implements SeekBar.OnSeekBarChangeListener {

    public final StickerTextView view;

    public StickerTextColorListener(StickerTextView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The current color is read on each change, so only the alpha changes and the RGB stays as
        // set elsewhere.
        final int color = StickerTextView.getTextView(view).getCurrentTextColor();
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        // Example: progress 128 on opaque red 0xFFFF0000 gives 0x80FF0000; Color.argb needs
        // progress in 0 to 255.
        StickerTextView.getTextView(view).setTextColor(Color.argb(progress, red, green, blue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Nothing
    }
}
