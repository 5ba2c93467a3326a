/*
 * Loads image thumbnails from a path with Glide, center-cropped. It shows the placeholder while
 * loading and on error, caches the decoded resource on disk and cross-fades the result in.
 */
package carnival.MitUtils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import exito.photo.frame.horse.R;

public class ThumbnailLoader {

    /**
     * Built once per loader and reused for every loadImage call.
     */
    public RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.imagepicker_image_placeholder)
            .error(R.drawable.imagepicker_image_placeholder)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

    public void loadImage(String path, ImageView img) {
        // The request is bound to the image view's context, so it follows that context's
        // lifecycle.
        Glide.with(img.getContext())
                .load(path)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(img);
    }
}
