package carnival.MitUtils;

import android.app.Activity;

import exito.photo.frame.horse.ImagePicker.model.Config;
import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

/**
 * The picker's selection rules from its config: single or multiple mode, limit, confirm button.
 */
public class SelectionManager {
    public final Activity activity;
    public final Config config;
    public final ImagePickerAdapter adapter;

    public SelectionManager(Activity activity, Config config, ImagePickerAdapter adapter) {
        this.activity = activity;
        this.config = config;
        this.adapter = adapter;
    }

    /** Without a confirm button the first pick is returned at once. */
    public boolean showsConfirmButton() {
        return config.isMultipleMode() || !config.isPickOnce();
    }

    /** Single mode: replaces the selection. Multiple: allowed below the limit, else the limit message. */
    public boolean selectImage() {
        List<Image> selected = adapter.getSelectedImages();
        if (!config.isMultipleMode()) {
            if (!selected.isEmpty()) {
                adapter.clearSelection();
            }
            return true;
        }
        if (selected.size() < config.getLimit()) {
            return true;
        }
        SnackbarUtils.showWhiteSnackbar(activity, config.getLimitReachedMessage());
        return false;
    }
}
