package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

/**
 * Posts loader results and errors to the owner's handler so they arrive on that handler's thread.
 */
public class ImageLoadPoster implements ImageLoadCallback {

    public final ImageLoader3 owner;

    public ImageLoadPoster(ImageLoader3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<Image> images, List<Album> folders) {
        ImageLoader3.getHandler(owner).post(new ImageLoadResultTask(this, images, folders));
    }

    @Override
    public void onError(Throwable ex) {
        ImageLoader3.getHandler(owner).post(new ImageLoadErrorTask(this, ex));
    }
}
