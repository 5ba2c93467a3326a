package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

/**
 * Receives the whole selection after each change.
 */
public interface ImageSelectionListener {
    void onSelectionChanged(List<Image> images);
}
