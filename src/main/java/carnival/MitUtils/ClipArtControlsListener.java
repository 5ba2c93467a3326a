/*
 * Opens the opacity panel of an unlocked clip art: it hides the navigation, shape, frame and
 * effect panels, shows the opacity panel and wires its SeekBar to this clip art.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.StickUtils.ClipArt;

public class ClipArtControlsListener implements View.OnClickListener {

    public final ClipArt clipArt;

    public ClipArtControlsListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @Override
    public void onClick(View view) {
        // A locked clip art ignores the click, so no panel changes.
        if (!clipArt.locked) {
            clipArt.navigationMenu.setVisibility(View.GONE);
            clipArt.shapePanel.setVisibility(View.GONE);
            clipArt.framePanel.setVisibility(View.GONE);
            clipArt.effectPanel.setVisibility(View.GONE);
            clipArt.opacityPanel.setVisibility(View.VISIBLE);
            // Each click installs a new ClipArtAlphaListener, which replaces the one set before on
            // the same SeekBar.
            clipArt.opacitySeekBar.setOnSeekBarChangeListener(new ClipArtAlphaListener(this));
        }
    }
}
