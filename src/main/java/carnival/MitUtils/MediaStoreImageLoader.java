/*
 * Reads every image the MediaStore lists on external storage and hands the result to a callback,
 * off the calling thread. loadImages queues a query task on a single-thread executor created on
 * demand, so queries run one at a time in submission order. The task walks the rows newest first,
 * drops rows whose file is missing, and can group images into albums by bucket name. shutdown()
 * lets queued work finish and drops the executor, and a later loadImages creates a new one.
 */
package carnival.MitUtils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import exito.photo.frame.horse.ImagePicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaStoreImageLoader {

    /**
     * Column order matters: the query task reads id, display name, file path and bucket name by
     * index 0–3.
     */
    public final String[] projection = new String[]{
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
    };

    public Context context;
    public ExecutorService executor;

    public MediaStoreImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The callback runs on the executor thread, not on the caller's thread. The group flag decides
     * whether albums are built as well.
     */
    public void loadImages(boolean group, ImageLoadCallback callback) {
        getExecutor().execute(new ImageQueryTask(group, callback));
    }

    /**
     * Created on first use, and created again after shutdown() has cleared it.
     */
    private ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private class ImageQueryTask implements Runnable {

        public boolean groupFolder;
        public ImageLoadCallback callback;

        public ImageQueryTask(boolean group, ImageLoadCallback callback) {
            groupFolder = group;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Sorted by DATE_ADDED ascending, so reading from the last row gives newest first. A
            // null selection asks for all rows.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.MediaColumns.DATE_ADDED);

            if (cursor == null) {
                // A null cursor is reported through onError, and then onResult is not called.
                callback.onError(new NullPointerException());
                return;
            }

            // Sized to the row count, which is an upper bound because rows with missing files are
            // skipped.
            List<Image> images = new ArrayList<>(cursor.getCount());
            // LinkedHashMap keeps albums in first-seen order, so the album holding the newest
            // image comes first. The map is null when grouping is off.
            Map<String, Album> folders = groupFolder ? new LinkedHashMap<String, Album>() : null;

            // Walk from newest to oldest
            if (cursor.moveToLast()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
                    String name = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String path = cursor.getString(cursor.getColumnIndex(projection[2]));
                    String folderName = cursor.getString(cursor.getColumnIndex(projection[3]));

                    File file = toFile(path);
                    // Rows with a null or empty path, or no file on disk, are left out of both the
                    // flat list and the albums. In a do-while, continue still reaches
                    // moveToPrevious.
                    if (file == null || !file.exists()) {
                        continue;
                    }

                    Image image = new Image(id, name, path);
                    images.add(image);

                    if (folders != null) {

                        // The bucket display name is the key, so two folders with the same name
                        // share one album.
                        Album folder = folders.get(folderName);
                        if (folder == null) {
                            folder = new Album(folderName);
                            folders.put(folderName, folder);
                        }

                        folder.getImages().add(image);
                    }
                } while (cursor.moveToPrevious());
            }
            cursor.close();

            ArrayList<Album> albumList = null;
            if (folders != null) {
                // The albums are copied into a list; it stays null when grouping is off, and the
                // callback receives that null.
                albumList = new ArrayList<>(folders.values());
            }

            // Images arrive newest first, and each album keeps that same order.
            callback.onResult(images, albumList);
        }
    }

    public void shutdown() {
        // Tasks already queued still run after shutdown. Because the field is cleared, the next
        // loadImages gets a fresh executor.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    public static File toFile(String path) {
        return createFile(path);
    }

    /**
     * Returns null for a null or empty path. The File constructor does not touch the disk, so the
     * caller checks whether the file exists.
     */
    public static File createFile(String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }

        try {
            return new File(path);
        } catch (Exception ignored) {
            return null;
        }
    }
}
