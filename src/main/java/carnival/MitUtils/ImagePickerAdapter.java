/*
 * Shows picker thumbnails in a RecyclerView and tracks which images are selected. items holds what
 * is displayed and selectedImages holds what the user chose. Each bind marks a cell as selected by
 * comparing paths and attaches an ImageClickListener. The add, remove and clear methods change the
 * selection, refresh the affected cells and report the new list to the optional
 * ImageSelectionListener.
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImagePickerAdapter extends BaseRecyclerAdapter<ImagePickerAdapter.ImageViewHolder> {
    /**
     * Images currently displayed, replaced as a whole by setItems.
     */
    public List<Image> items = new ArrayList<>();
    /**
     * Selected images in the order they were added; this same list object is passed to the
     * listener and returned by getSelectedImages.
     */
    public List<Image> selectedImages = new ArrayList<>();
    public ImageSelectionListener listener;
    public ImagePickerTouchFilter callback;

    public ImagePickerAdapter(Context context, ThumbnailLoader imageLoader, List<Image> selectedImages,
                              ImagePickerTouchFilter callback) {
        super(context, imageLoader);
        this.callback = callback;
        // The given selection is copied into the adapter's own list, so later changes here leave
        // the caller's list alone; a null or empty argument starts with no selection.
        if (selectedImages != null && !selectedImages.isEmpty()) {
            this.selectedImages.addAll(selectedImages);
        }
    }

    public static ImagePickerTouchFilter getCallback(ImagePickerAdapter adapter) {
        return adapter.callback;
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    public void clearSelection() {
        selectedImages.clear();
        // The whole data set is refreshed because any visible cell may have been shown as
        // selected.
        notifyDataSetChanged();
        notifySelectionChanged();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        final Image image = items.get(position);
        // Computed once per bind and handed to the click listener, so the listener sees the state
        // at bind time; a cell must be rebound after its selection changes for its listener to
        // match.
        final boolean selected = isSelected(image);

        getImageLoader().loadImage(image.getPath(), ImageViewHolder.getThumbnail(holder));
        //Show gif sign only for gif files
        ImageViewHolder.getGifIndicator(holder).setVisibility(
                ImageHelper.isGif(image) ? View.VISIBLE : View.GONE);

        //If file already selected add alpha to image
        ImageViewHolder.getAlphaView(holder).setAlpha(selected ? 0.5f : 0f);

        //If file already selected show selected sign
        Drawable check =
                (selected) ? ContextCompat.getDrawable(getContext(), R.drawable.imagepicker_ic_selected) : null;
        // A null foreground removes any check mark a recycled cell still carries from a previously
        // selected image.
        ImageViewHolder.getContainer(holder).setForeground(check);

        // A new listener is created on every bind, capturing the current holder, selection state,
        // image and position.
        holder.itemView.setOnClickListener(new ImageClickListener(this, holder, selected, image, position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.imagepicker_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<Image> items) {
        // A null list keeps the current items but still refreshes the view.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void removeImage(Image image, int position) {
        // Removes only the first selected image with the same id; matching here is by id while
        // isSelected matches by path, so an image's id and path must agree for it to deselect.
        for (Iterator<Image> iterator = selectedImages.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getId() == image.getId()) {
                iterator.remove();
                break;
            }
        }

        notifyItemChanged(position);
        notifySelectionChanged();
    }

    /**
     * Linear scan, so each bind costs one pass over the selection.
     */
    private boolean isSelected(Image image) {
        for (Image selectedImage : selectedImages) {
            if (selectedImage.getPath().equals(image.getPath())) {
                return true;
            }
        }

        return false;
    }

    private void notifySelectionChanged() {
        // With no listener set, selection changes are not reported anywhere.
        if (listener != null) {
            listener.onSelectionChanged(selectedImages);
        }
    }

    public void setListener(ImageSelectionListener listener) {
        this.listener = listener;
    }

    public void addSelectedImages(List<Image> loadedImages) {
        // Appends without a duplicate check and refreshes no cells; only the listener is told.
        selectedImages.addAll(loadedImages);
        notifySelectionChanged();
    }

    public void addImage(Image image, int position) {
        // Appends without a duplicate check; the position only identifies which cell to redraw.
        selectedImages.add(image);
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public View alphaView;
        public View gifIndicator;
        public FrameLayout container;

        public ImageViewHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a FrameLayout, since it is cast to one so the check
            // mark can be set as its foreground.
            container = (FrameLayout) itemView;
            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            alphaView = itemView.findViewById(R.id.view_alpha);
            gifIndicator = itemView.findViewById(R.id.gif_indicator);
        }

        public static ImageView getThumbnail(ImageViewHolder holder) {
            return holder.thumbnail;
        }

        public static View getGifIndicator(ImageViewHolder holder) {
            return holder.gifIndicator;
        }

        public static View getAlphaView(ImageViewHolder holder) {
            return holder.alphaView;
        }

        public static FrameLayout getContainer(ImageViewHolder holder) {
            return holder.container;
        }

    }

}
