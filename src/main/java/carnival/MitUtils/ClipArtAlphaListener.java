/*
 * Ties the opacity SeekBar to a clip art's background, reaching the ClipArt through the
 * ClipArtControlsListener that attached it.
 */
package carnival.MitUtils;

import android.widget.SeekBar;

public class ClipArtAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final ClipArtControlsListener controls;

    public ClipArtAlphaListener(ClipArtControlsListener controls) {
        this.controls = controls;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The value is stored on the clip art so that it stays after the panel closes.
        controls.clipArt.backgroundAlpha = progress;
        // Drawable.setAlpha uses 0 to 255, so the bar's progress is taken as a raw alpha.
        controls.clipArt.backgroundView.getBackground().setAlpha(controls.clipArt.backgroundAlpha);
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
