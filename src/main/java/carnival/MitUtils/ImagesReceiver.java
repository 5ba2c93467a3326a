/*
 * Picker view that can also display images returned from the camera.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

public interface ImagesReceiver extends PickerView {
    void showCapturedImages(List<Image> images);
}
