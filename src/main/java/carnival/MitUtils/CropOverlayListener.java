/*
 * Forwards each crop-window change from the overlay to the crop image view's static handler,
 * passing the in-progress flag through along with a fixed true as the third argument.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.crop.CropImageView;
import exito.photo.frame.horse.crop.CropOverlayView;

public class CropOverlayListener implements CropOverlayView.OnChangeListener {
    public final CropImageView view;

    public CropOverlayListener(final CropImageView view) {
        this.view = view;
    }

    @Override
    public void onCropWindowChanged(final boolean inProgress) {
        CropImageView.onCropWindowChanged(view, inProgress, true);
    }
}
