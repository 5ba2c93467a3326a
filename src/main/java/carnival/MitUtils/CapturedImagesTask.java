package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

/**
 * Hands captured images (reported on the media scanner's thread) to the screen on its UI thread.
 */
public class CapturedImagesTask implements Runnable {
    public final ImagesReceiver receiver;
    public final List<Image> images;

    public CapturedImagesTask(ImagesReceiver receiver, List<Image> images) {
        this.receiver = receiver;
        this.images = images;
    }

    @Override
    public void run() {
        receiver.showCapturedImages(images);
    }
}
