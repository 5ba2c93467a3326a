/*
 * Forwards the capture callback to the picker's view. The images, or null, from onImagesReady go
 * straight to the presenter's current ImagesReceiver via showCapturedImages.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

public class PickerResultForwarder implements ImageResultListener {
    public final ImagePickerLauncher picker;

    public PickerResultForwarder(ImagePickerLauncher picker) {
        this.picker = picker;
    }

    @Override
    public void onImagesReady(List<Image> images) {
        ImagesReceiver view = picker.getView();
        view.showCapturedImages(images);
    }
}
