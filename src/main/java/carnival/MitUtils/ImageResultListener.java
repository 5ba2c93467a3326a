/*
 * Receives captured images, and may be given null when no capture was set up.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

public interface ImageResultListener {
    void onImagesReady(List<Image> images);
}
