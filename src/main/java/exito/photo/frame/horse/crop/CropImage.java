package exito.photo.frame.horse.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen and reads its result: CropImage.activity(uri)...start(activity) starts it under request 203,
 * CropImage.getActivityResult(data) reads the result (null when no data came back). Result code 204 is a failed crop.
 */
public final class CropImage {
    public static final int REQUEST_CODE = 203;
    public static final int ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_OPTIONS = "crop_options";
    static final String EXTRA_RESULT = "crop_result";

    private CropImage() {
    }

    public static Builder activity(Uri source) {
        return new Builder(source);
    }

    public static CropImageView.CropResult getActivityResult(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_RESULT);
    }

    public static final class Builder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        Builder(Uri source) {
            this.source = source;
        }

        /** Guidelines mode. */
        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            options.guidelines = guidelines;
            return this;
        }

        /** Zoom the image in after a drag so the window fills the view. */
        public Builder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.autoZoomEnabled = autoZoomEnabled;
            return this;
        }

        /** Keep the window at the aspect ratio. */
        public Builder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        /** Fixed aspect ratio x:y. */
        public Builder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.aspectRatioX = aspectRatioX;
            options.aspectRatioY = aspectRatioY;
            options.fixAspectRatio = true;
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source).putExtra(EXTRA_OPTIONS, options), REQUEST_CODE);
        }
    }
}
