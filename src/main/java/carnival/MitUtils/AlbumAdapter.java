/*
 * Backs the picker's album list. setAlbums replaces the adapter's own copy of the albums and
 * redraws. onBindViewHolder shows the first image's thumbnail, the name and the image count. Each
 * holder remembers the album bound to it, so a tap can pass that album to the
 * FolderSelectListener.
 */
package carnival.MitUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import exito.photo.frame.horse.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's album list (newest image, name, count); a tap opens the album via the listener.
 */
public class AlbumAdapter extends BaseRecyclerAdapter<AlbumAdapter.AlbumHolder> {
    public final List<Album> albums = new ArrayList<>();
    public final FolderSelectListener listener;

    public AlbumAdapter(Context context, ThumbnailLoader imageLoader, FolderSelectListener listener) {
        super(context, imageLoader);
        this.listener = listener;
    }

    /**
     * Copies the entries into the owned list instead of keeping the caller's list, so later
     * changes to the argument do not show until the next call.
     */
    public void setAlbums(List<Album> albums) {
        this.albums.clear();
        this.albums.addAll(albums);
        notifyDataSetChanged();
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(getInflater().inflate(R.layout.imagepicker_item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        Album album = albums.get(position);
        holder.album = album;
        // Image 0 is used as the cover, so every album given to setAlbums needs at least one
        // image.
        getImageLoader().loadImage(album.getImages().get(0).getPath(), holder.thumbnail);
        holder.name.setText(album.getName());
        holder.count.setText(String.valueOf(album.getImages().size()));
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public class AlbumHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;
        public final TextView name;
        public final TextView count;
        /**
         * Reassigned on every bind, so a recycled holder reports the album it now shows, not the
         * one it first displayed.
         */
        public Album album;

        public AlbumHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.image_folder_thumbnail);
            name = itemView.findViewById(R.id.text_folder_name);
            count = itemView.findViewById(R.id.text_photo_count);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.onFolderSelected(album);
        }
    }
}
