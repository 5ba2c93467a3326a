/*
 * Helpers for the image picker: creating a uniquely named JPEG file for camera output, wrapping a
 * single path as an image list, extracting file names, granting and revoking URI access for apps
 * that handle an intent, and detecting GIFs by extension.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ImagePicker.model.SavePath;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImageHelper {

    public static final String TAG = "ImageHelper";

    public static File createImageFile(SavePath savePath) {
        String path = savePath.getPath();
        File directory;

        // An absolute save path is used as it is; a relative one is resolved under the shared
        // Pictures directory.
        if (savePath.isAbsolute()) {
            directory = new File(path);
        } else {
            //noinspection deprecation
            directory =
                    new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            path);
        }

        // Returns null when the directory is missing and cannot be created.
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                Log.d(TAG, "Oops! Failed create " + path);
                return null;
            }
        }

        // The prefix is "IMG_" plus the local time to the second in the form yyyyMMdd_HHmmss.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "IMG_" + timeStamp;
        File file = null;

        try {
            // createTempFile inserts generated characters between the prefix and ".jpg", so two
            // calls in the same second still get different names; an IOException leaves the result
            // null.
            file = File.createTempFile(fileName, ".jpg", directory);
        } catch (IOException e) {
            Log.d(TAG, "Oops! Failed create " + fileName + " file");
        }

        return file;
    }

    public static List<Image> createImageList(String path) {
        List<Image> images = new ArrayList<>();
        // The single image gets id 0 and a name taken from the end of the path.
        images.add(new Image(0, getFileName(path), path));
        return images;
    }

    public static String getFileName(String path) {
        // Returns the text after the last separator, so "/a/b/c.jpg" gives "c.jpg"; a path without
        // a separator comes back unchanged, and one ending in a separator gives an empty string.
        if (path.contains(File.separator)) {
            return path.substring(path.lastIndexOf(File.separator) + 1);
        } else {
            return path;
        }
    }

    public static void grantUriPermissions(Context context, final Intent intent, final Uri uri) {
        // Every activity that can handle the intent gets read and write access to the uri, so
        // whichever one ends up handling it can use the file.
        List<ResolveInfo> resInfoList =
                context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    public static void revokeUriPermission(Context context, final Uri uri) {
        // Takes back those same read and write grants from every package that holds them.
        context.revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static boolean isGif(Image image) {
        // The extension is everything after the last dot, compared ignoring case, so "a.GIF"
        // matches; a path with no dot is compared whole, because lastIndexOf gives -1 and the
        // substring starts at 0.
        String ext = image.getPath().substring(image.getPath().lastIndexOf(".") + 1,
                image.getPath().length());
        return ext.equalsIgnoreCase("gif");
    }

}
