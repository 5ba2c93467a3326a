package carnival.MitUtils;

import android.content.Context;

import exito.photo.frame.horse.ImagePicker.model.Config;
import exito.photo.frame.horse.ImagePicker.model.Image;

import java.util.List;

/**
 * The picker's selection rules from its config: single or multiple mode, limit, confirm button.
 */
public class SelectionManager {
    public final Context context;
    public final Config config;
    public final ImagePickerAdapter adapter;

    public SelectionManager(Context context, Config config, ImagePickerAdapter adapter) {
        this.context = context;
        this.config = config;
        this.adapter = adapter;
    }

    /** Without a confirm button the first pick is returned at once. */
    public boolean showsConfirmButton() {
        return config.isMultipleMode() || !config.isPickOnce();
    }

    /** Single mode: replaces the selection. Multiple: allowed below the limit, else a toast. */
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
        ToastUtils.show(context, config.getImageLabel());
        return false;
    }
}
