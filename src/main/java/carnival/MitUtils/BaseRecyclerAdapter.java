/*
 * Shared base for the picker's RecyclerView adapters. It keeps the context, a LayoutInflater made
 * from it, and the ThumbnailLoader that subclasses such as AlbumAdapter use when creating and
 * binding holders.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base of the picker's grids: context, inflater and thumbnail loader.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;
    private final LayoutInflater inflater;
    private final ThumbnailLoader imageLoader;

    public BaseRecyclerAdapter(Context context, ThumbnailLoader imageLoader) {
        this.context = context;
        // Built once here, so every view-holder creation reuses the same inflater.
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public ThumbnailLoader getImageLoader() {
        return imageLoader;
    }
}
