package carnival.MitUtils;

import android.os.Handler;
import android.os.Looper;

import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;

/**
 * The picker's side of the media store loader: starts loads and brings their results back to the
 * main thread (through ImageLoadPoster) for the picker screen.
 */
public class PickerImageLoader {
    public final ImagePickerActivity view;
    public final MediaStoreImageLoader loader;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PickerImageLoader(ImagePickerActivity view) {
        this.view = view;
        loader = new MediaStoreImageLoader(view.getApplicationContext());
    }

    public static Handler getHandler(PickerImageLoader owner) {
        return owner.handler;
    }

    public void load(boolean group) {
        loader.loadImages(group, new ImageLoadPoster(this));
    }

    public void abort() {
        loader.shutdown();
    }
}
