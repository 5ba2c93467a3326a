/*
 * Passes image-loading results and errors to the owner's Handler as posted tasks, so the follow-up
 * work runs on that Handler's thread and not on the thread that reported them.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

public class ImageLoadPoster implements ImageLoadCallback {

    public final PickerImageLoader owner;

    public ImageLoadPoster(PickerImageLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<Image> images, List<Album> folders) {
        // Both lists are passed along as they are; this class makes no check on them.
        PickerImageLoader.getHandler(owner).post(new ImageLoadResultTask(this, images, folders));
    }

    @Override
    public void onError(Throwable ex) {
        PickerImageLoader.getHandler(owner).post(new ImageLoadErrorTask(this, ex));
    }
}
