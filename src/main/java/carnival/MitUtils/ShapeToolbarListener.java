/*
 * Opens the opacity panel for a shape on click, hiding the navigation menu and the shape, frame
 * and effect panels. Locked shapes ignore the click.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ShapeUtils.ShapeView;

public class ShapeToolbarListener implements View.OnClickListener {

    public final ShapeView shapeView;

    public ShapeToolbarListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @Override
    public void onClick(View v) {
        if (!shapeView.locked) {
            shapeView.navigationMenu.setVisibility(View.GONE);
            shapeView.shapePanel.setVisibility(View.GONE);
            shapeView.framePanel.setVisibility(View.GONE);
            shapeView.effectPanel.setVisibility(View.GONE);
            shapeView.opacityPanel.setVisibility(View.VISIBLE);
            // A new alpha listener is attached on each click and replaces the previous one, so
            // from then on the seek bar edits this shape.
            shapeView.opacitySeekBar.setOnSeekBarChangeListener(new ShapeAlphaListener(this));
        }
    }
}
