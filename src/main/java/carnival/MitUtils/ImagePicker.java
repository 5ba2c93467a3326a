/*
 * Fluent builder for launching the image picker or camera screen for a result. with() returns an
 * activity-based or fragment-based builder, and the BaseBuilder constructor fills a Config with
 * defaults. The Builder setters change that Config in place. start() packs it into an Intent under
 * "ImagePickerConfig" and launches with the configured request code. Camera-only mode opens the
 * camera screen without animation; otherwise the picker screen opens.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import exito.photo.frame.horse.ImagePicker.model.Config;
import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ImagePicker.model.SavePath;
import exito.photo.frame.horse.ImagePicker.ui.camera.CameraActivty;
import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.horse.R;

import java.util.ArrayList;

public class ImagePicker {
    public Config config;

    /**
     * Takes the builder's Config reference as it is, so setter calls made on the builder
     * afterwards change this same object.
     */
    public ImagePicker(Builder builder) {
        config = builder.config;
    }

    /**
     * The result comes back to this activity's onActivityResult under the request code chosen in
     * start().
     */
    public static Builder with(Activity activity) {
        return new ActivityBuilder(activity);
    }

    /**
     * The result goes to the fragment's onActivityResult. The fragment must be attached, because
     * its context is read here and its activity is used later.
     */
    public static Builder with(Fragment fragment) {
        return new FragmentBuilder(fragment);
    }

    static class ActivityBuilder extends Builder {

        public Activity activity;

        public ActivityBuilder(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Intent createIntent() {
            Intent intent;
            // Both targets get the same Config extra. Camera-only mode only swaps the screen and
            // adds the no-animation flag.
            if (!config.isCameraOnly()) {
                intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("ImagePickerConfig", config);
            } else {
                intent = new Intent(activity, CameraActivty.class);
                intent.putExtra("ImagePickerConfig", config);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            return intent;
        }

        @Override
        public void start() {
            Intent intent = createIntent();

            // A request code of 0 counts as unset and falls back to 100. For example,
            // setRequestCode(0) still launches with 100, so 0 can't be used as a code of its own.
            int requestCode = config.getRequestCode() != 0 ? config.getRequestCode() : 100;
            if (!config.isCameraOnly()) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                // Together with FLAG_ACTIVITY_NO_ANIMATION, this asks for no transition when the
                // camera screen opens.
                activity.overridePendingTransition(0, 0);
                activity.startActivityForResult(intent, requestCode);
            }

        }
    }

    /**
     * Same flow as ActivityBuilder, but the intent is built from the fragment's host activity and
     * the fragment receives the result.
     */
    static class FragmentBuilder extends Builder {

        public Fragment fragment;

        public FragmentBuilder(Fragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public Intent createIntent() {
            Intent intent;
            if (!config.isCameraOnly()) {
                intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                intent.putExtra("ImagePickerConfig", config);
            } else {
                intent = new Intent(fragment.getActivity(), CameraActivty.class);
                intent.putExtra("ImagePickerConfig", config);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            return intent;
        }

        @Override
        public void start() {

            Intent intent = createIntent();

            int requestCode = config.getRequestCode() != 0 ? config.getRequestCode() : 100;
            if (!config.isCameraOnly()) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                // getActivity() is null once the fragment is detached, so start() must run while
                // it is attached.
                fragment.getActivity().overridePendingTransition(0, 0);
                fragment.startActivityForResult(intent, requestCode);
            }

        }
    }

    /**
     * Each setter writes straight into the shared Config and returns this for chaining. Subclasses
     * decide which screen the intent opens and who receives the result.
     */
    public static abstract class Builder extends BaseBuilder {

        public Builder(Activity activity) {
            super(activity);
        }

        public Builder setLimit(int limit) {
            config.setLimit(limit);
            return this;
        }

        public Builder setDoneLabel(String label) {
            config.setDoneLabel(label);
            return this;
        }

        public Builder setFolderLabel(String label) {
            config.setFolderLabel(label);
            return this;
        }

        public Builder setFolderMode(boolean folderMode) {
            config.setFolderMode(folderMode);
            return this;
        }

        public Builder setLimitReachedMessage(String label) {
            config.setLimitReachedMessage(label);
            return this;
        }

        /**
         * Reads resources through the fragment's context, which is null before the fragment is
         * attached.
         */
        public Builder(Fragment fragment) {
            super(fragment.getContext());
        }

        public Builder setPickOnce(boolean value) {
            config.setPickOnce(value);
            return this;
        }

        public Builder setCropEnabled(boolean enabled) {
            config.setCropEnabled(enabled);
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            config.setRequestCode(requestCode);
            return this;
        }


        public Builder setSelectedImages(ArrayList<Image> selectedImages) {
            config.setSelectedImages(selectedImages);
            return this;
        }

        public Builder setPath(String path) {
            config.setPath(path);
            return this;
        }

        public Builder setMultipleMode(boolean multipleMode) {
            config.setMultipleMode(multipleMode);
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            config.setShowCamera(showCamera);
            return this;
        }

        public Builder setImageGridTitle(String title) {
            config.setImageGridTitle(title);
            return this;
        }

        public Builder setFreeCrop(boolean freeCrop) {
            config.setFreeCrop(freeCrop);
            return this;
        }

        public Builder setCameraFolder(String cameraFolder) {
            config.setCameraFolder(cameraFolder);
            return this;
        }

        public Builder setSavePath(String savePath) {
            config.setSavePath(new SavePath(savePath, false));
            return this;
        }

        public Builder setImageTitle(String title) {
            config.setImageTitle(title);
            return this;
        }

        public Builder setLimitMessage(String message) {
            config.setLimitMessage(message);
            return this;
        }

        public Builder setDoneText(String text) {
            config.setDoneText(text);
            return this;
        }

        public Builder setCameraTitle(String title) {
            config.setCameraTitle(title);
            return this;
        }

        public abstract void start();

        public abstract Intent createIntent();

    }

    /**
     * Holds the Config that every setter edits. Its constructor sets all defaults before any
     * setter can run, so a setter always overrides a default.
     */
    public static abstract class BaseBuilder {
        public Config config;

        public BaseBuilder(Context context) {
            config = new Config();
            Resources res = context.getResources();
            // Defaults are single-image mode, showCamera and pickOnce on, free crop on but
            // cropping off, and folder mode off. The count limit is Integer.MAX_VALUE, which means
            // effectively none. The selection starts empty, the save path is SavePath.DEFAULT, and
            // labels come from string resources.
            config.setMultipleMode(false);
            config.setFreeCrop(true);
            config.setShowCamera(true);
            config.setPickOnce(true);
            config.setLimit(Integer.MAX_VALUE);
            config.setDoneLabel(res.getString(R.string.imagepicker_action_done));
            config.setFolderLabel(res.getString(R.string.imagepicker_title_folder));
            config.setImageGridTitle(res.getString(R.string.imagepicker_title_image));
            config.setLimitReachedMessage(res.getString(R.string.imagepicker_msg_limit_images));
            config.setSavePath(SavePath.DEFAULT);
            config.setCropEnabled(false);
            config.setFolderMode(false);
            config.setSelectedImages(new ArrayList<Image>());
        }
    }


}
