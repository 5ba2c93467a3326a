package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

/**
 * Reports a failed load on the picker screen; runs on the main thread.
 */
public class ImageLoadErrorTask implements Runnable {
    public final ImageLoadPoster poster;
    public final Throwable error;

    public ImageLoadErrorTask(ImageLoadPoster poster, Throwable error) {
        this.poster = poster;
        this.error = error;
    }

    @Override
    public void run() {
        ImagePickerActivity.onLoadError(poster.owner.view, error);
    }
}
