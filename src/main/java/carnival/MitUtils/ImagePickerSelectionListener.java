/*
 * Refreshes the picker's state on every selection change. When the selection manager shows no
 * confirm button, a non-empty selection is confirmed at once.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

import java.util.List;

public class ImagePickerSelectionListener implements ImageSelectionListener {

    public final ImagePickerActivity activity;

    public ImagePickerSelectionListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(List<Image> images) {
        // The state is refreshed before any confirm, so the confirm sees the new selection.
        ImagePickerActivity.refreshSelectionState(activity);

        // Without a confirm button, the first picked image ends the picking; an empty list, as
        // after a deselect, confirms nothing.
        if (!ImagePickerActivity.getSelectionManager(activity).showsConfirmButton() && !images.isEmpty()) {
            ImagePickerActivity.confirmSelection(activity);
        }
    }
}
