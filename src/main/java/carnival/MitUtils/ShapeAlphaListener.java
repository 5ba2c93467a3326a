/*
 * Applies the opacity seek bar to the shape being edited. Each progress change is stored as the
 * shape's alpha, set on its background drawable and passed to setShapeProgressValue.
 */
package carnival.MitUtils;

import android.widget.SeekBar;

public class ShapeAlphaListener implements SeekBar.OnSeekBarChangeListener {

    public final ShapeToolbarListener owner;

    public ShapeAlphaListener(ShapeToolbarListener owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        owner.shapeView.shapeAlpha = progress;
        // Drawable alpha runs from 0 to 255, so a progress of 128 gives roughly half opacity.
        owner.shapeView.backgroundView.getBackground().setAlpha(owner.shapeView.shapeAlpha);
        owner.shapeView.setShapeProgressValue(owner.shapeView.shapeAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
