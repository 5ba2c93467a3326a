/*
 * When an album is picked, passes that album's images and name to the image picker activity's
 * showImages.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class FolderSelectHandler implements FolderSelectListener {

    public final ImagePickerActivity activity;

    public FolderSelectHandler(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(Album folder) {
        ImagePickerActivity.showImages(activity, folder.getImages(), folder.getName());
    }
}
