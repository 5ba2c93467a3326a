/*
 * Receives the outcome of an image load: either the images and albums found, or the error that
 * stopped it.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

public interface ImageLoadCallback {

    void onResult(List<Image> images, List<Album> albums);

    void onError(Throwable throwable);

}
