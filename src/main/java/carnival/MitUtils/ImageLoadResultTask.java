package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

import java.util.List;

/**
 * Shows loaded images (or, when grouped, the albums) on the picker screen; runs on the main thread.
 */
public class ImageLoadResultTask implements Runnable {
    public final ImageLoadPoster poster;
    public final List<Image> images;
    public final List<Album> albums;

    public ImageLoadResultTask(ImageLoadPoster poster, List<Image> images, List<Album> albums) {
        this.poster = poster;
        this.images = images;
        this.albums = albums;
    }

    @Override
    public void run() {
        ImagePickerActivity.onImagesLoaded(poster.owner.view, images, albums);
    }
}
