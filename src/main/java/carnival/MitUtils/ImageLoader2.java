package carnival.MitUtils;

import android.widget.ImageView;

import exito.photo.frame.horse.R;

public class ImageLoader2 {

    /**
     * Built once per loader and reused for every loadImage call.
     */
    public zx options = new zx()
            .e(R.drawable.imagepicker_image_placeholder)
            .b(R.drawable.imagepicker_image_placeholder)
            .b()
            .a(It.d);

    public void loadImage(String path, ImageView img) {
        ds.f(img.getContext())
                .load(path)
                .a(options)
                .a(tw.d())
                .a(img);
    }
}
