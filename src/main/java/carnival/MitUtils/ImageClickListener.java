/*
 * Built with the cell's selected state, image and position captured at construction, so a tap acts
 * on the state the cell had when this listener was made, not on a fresh lookup.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.model.Image;

/**
 * A tap on a grid cell: deselects a selected image, else selects it when the adapter's filter
 * allows it.
 */
public class ImageClickListener implements View.OnClickListener {
    public final ImagePickerAdapter adapter;
    public final ImagePickerAdapter.ImageViewHolder holder;
    public final boolean selected;
    public final Image image;
    public final int position;

    public ImageClickListener(ImagePickerAdapter adapter, ImagePickerAdapter.ImageViewHolder holder,
                              boolean selected, Image image, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.selected = selected;
        this.image = image;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (selected) {
            // Deselecting skips the filter, so a selected image can always be removed.
            adapter.removeImage(image, position);
        } else if (ImagePickerAdapter.getCallback(adapter).canSelect(v, position, true)) {
            // Reached only when the filter, given the view, the position and true, allows it; a
            // false answer leaves the cell as it was.
            adapter.addImage(image, position);
        }
    }
}
