/*
 * Robolectric tests follow the finished picture from the editor's confirm into FinalActivity
 * (shown, saved to the external folder, shared, rated, and left through an interstitial), then
 * through the saved-pictures grid CreationActivity and the pager CreationViewActivity. setUp
 * resets FileProvider's static root cache, mounts external storage, grants storage permissions and
 * installs LegacyMediaProvider under the MediaStore authority, so deletes by file path remove real
 * files. Pictures are written as three-byte .jpg files. The helpers open the grid through
 * MainActivity's button, lay out the RecyclerView at 480×800 so rows exist, and tap through touch
 * dispatch. Each helper idles the main looper afterwards because scan and dialog results are
 * posted there.
 */
package exito.photo.frame.horse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.SmileyResources;

import exito.photo.frame.horse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FinalCreationTest {
    private Application app;
    private File folder;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its roots statically, but each test gets a new external storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it needs setAccessible, and get(null) reads it
        // without an instance.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        // Mounted storage lets the screens use the folder; one test switches this to unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registered under MediaStore.AUTHORITY, this replaces Robolectric's own media provider
        // for every resolver call made there.
        Robolectric.setupContentProvider(LegacyMediaProvider.class, MediaStore.AUTHORITY);
        // The folder scan runs at once; its results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The folder is not created here; writePictures or FinalActivity's save creates it, and
        // the empty-folder test relies on its absence.
        folder = new File(Environment.getExternalStorageDirectory(), SmileyResources.FOLDER_NAME);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /**
     * Writes pic0.jpg up to pic(count−1).jpg, making the folder first so the streams can open.
     */
    private void writePictures(int count) throws IOException {
        folder.mkdirs();
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, "pic" + i + ".jpg"))) {
                out.write(new byte[]{1, 2, 3});
            }
        }
    }

    /**
     * The media store as the app's targets run it (legacy storage): deleting the row whose DATA is a
     * file's path deletes that file. Robolectric's own fake only deletes single-item uris. It has not
     * recorded pic2.jpg (not scanned yet), so no row matches that file.
     */
    public static class LegacyMediaProvider extends ContentProvider {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Returns 1 only when the selection is exactly the DATA column, the path is not
            // pic2.jpg and File.delete succeeds; in every other case it reports 0 rows, and the
            // pic2.jpg check comes before the delete so that file is never removed here.
            return MediaStore.Files.FileColumns.DATA.equals(selection.replace("=?", ""))
                    && !args[0].endsWith("pic2.jpg")
                    && new File(args[0]).delete() ? 1 : 0;
        }

        /**
         * onCreate must return true for the provider to be usable; the other operations are empty.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Opened as the user does: the main screen's creations button. */
    private CreationActivity openCreations() {
        // The grid is built from the intent MainActivity actually starts, so its extras match
        // those the app sends.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_creation).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class, intent).setup().get();
        // The folder scan's results are posted to the main looper; idling fills the adapter.
        idle();
        return a;
    }

    private static View row(CreationActivity a, int position) {
        RecyclerView rv = a.recyclerView;
        // Exact measure and layout make the RecyclerView bind its rows; without them
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap: down and up dispatched to the window at the view's on-screen centre. */
    private static void tap(CreationActivity a, View v) {
        idle();
        // getLocationInWindow gives the top-left corner; adding half the width and height aims at
        // the centre, so window dispatch routes the event to this view.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        idle();
    }

    @Test
    public void finalPictureIsShownSavedSharedRatedAndLeftThroughTheAd() throws IOException {
        // Opened as the user does: a photo in the editor, then its confirm dialog.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 60×60 bitmap is enough as the photo; the test checks the flow, not the
            // pixels.
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent edit = new Intent(app, EditActivity.class).putExtra("FINAL_URI", Uri.fromFile(photo).toString());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        idle();
        // The positive button merges the picture and starts FinalActivity, whose intent builds the
        // screen below.
        editor.findViewById(R.id.btn_confirmNAVMENU).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        FinalActivity a = Robolectric.buildActivity(FinalActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        idle();

        // The screen shows BitmapUtils.finalBitmap itself.
        assertEquals(BitmapUtils.finalBitmap, ((BitmapDrawable) a.finalImage.getDrawable()).getBitmap());
        // Setup saved exactly one non-empty file, recorded it as savedFile and handed its path to
        // the media scanner.
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0], a.savedFile);
        assertTrue(saved[0].length() > 0);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        a.shareButton.performClick();
        // The started intent wraps the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(SmileyResources.SHARE_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content uri from the app's FileProvider authority, with a path ending in
        // the saved file's name.
        assertEquals("exito.photo.frame.horse.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(saved[0].getName()));

        a.rateButton.performClick();
        // The rate dialog's positive button opens store_url followed by the package name.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.store_url) + app.getPackageName(),
                shadowOf(a).getNextStartedActivity().getDataString());

        // Leaving asks; cancel stays, confirm shows the loaded interstitial whose close finishes.
        a.onBackPressed();
        // Cancel leaves the activity running, and the interstitial stays loaded.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        assertTrue(a.interstitialAd.isLoaded());
        // The back button asks the same question as the system back.
        a.backButton.performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the button: the ad is shown, its close finishes
        assertTrue(a.isFinishing());
        // Showing the ad consumes it; idling then runs the reload.
        assertFalse(a.interstitialAd.isLoaded());
        idle();
        assertTrue(a.interstitialAd.isLoaded()); // reloaded by afterAdClosed
    }

    @Test
    public void finalScreenWithoutPictureFinishesWithoutSaving() {
        // With no picture, the screen finishes at once and writes nothing, so the folder is either
        // absent or empty.
        BitmapUtils.finalBitmap = null;
        FinalActivity a = Robolectric.buildActivity(FinalActivity.class).setup().get();
        assertTrue(a.isFinishing());
        assertFalse(folder.exists() && folder.list().length > 0);
    }

    @Test
    public void creationsListOpenSelectAndDelete() throws IOException {
        writePictures(3);
        CreationActivity a = openCreations();
        // Three pictures give three rows, and the empty text is hidden.
        assertEquals(3, a.galleryAdapter.getItemCount());
        assertEquals(View.GONE, a.noImageText.getVisibility());

        // Outside selection mode, a click opens the viewer with the row's position, the full path
        // array and the count.
        row(a, 1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("position", -1));
        assertEquals(a.filePaths[1], open.getStringArrayExtra("filepath")[1]);
        assertEquals(3, open.getIntExtra("size", 0));

        // With nothing selected, delete only toasts.
        a.deleteButton.performClick();
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());

        // A long press enters selection mode with one item selected; further clicks add to the
        // selection instead of opening a picture.
        row(a, 0).performLongClick();
        assertEquals(View.VISIBLE, a.selectionToolbar.getVisibility());
        assertEquals("1 Selected", a.selectedCountText.getText().toString());
        row(a, 2).performClick();
        assertEquals("2 Selected", a.selectedCountText.getText().toString());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Back leaves selection mode and keeps the screen.
        a.onBackPressed();
        assertEquals(View.GONE, a.selectionToolbar.getVisibility());
        assertFalse(a.isFinishing());

        row(a, 0).performLongClick();
        row(a, 2).performClick();
        // Copied before deleting so the original order stays available to check against.
        String[] paths = a.filePaths.clone();
        a.deleteButton.performClick();
        // Cancel keeps all three.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, a.galleryAdapter.getItemCount());
        // A real tap rather than performClick, so the button must be reachable through touch
        // dispatch while the toolbar is shown.
        tap(a, a.deleteButton);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);

        // Both selected rows leave the adapter and the folder, pic2.jpg included even though the
        // provider reports 0 for it, and selection mode ends.
        assertEquals(1, a.galleryAdapter.getItemCount());
        assertEquals(paths[1], a.galleryAdapter.paths.get(0));
        assertEquals(Collections.singletonList(new File(paths[1]).getName()), Arrays.asList(folder.list()));
        assertEquals(View.GONE, a.selectionToolbar.getVisibility());

        // Out of selection mode, back finishes the screen.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFolderShowsEmptyText() {
        // No folder means an empty scan: the empty text is shown and the list hidden.
        CreationActivity a = openCreations();
        assertEquals(View.VISIBLE, a.noImageText.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }

    @Test
    public void creationsRescanOnReturnKeepsTheGridInStep() throws IOException {
        // Forty files, then only row 0 is laid out; deleting pic2 to pic39 leaves pic0 and pic1.
        writePictures(40);
        ActivityController<CreationActivity> c = Robolectric.buildActivity(CreationActivity.class).setup();
        idle();
        row(c.get(), 0);
        for (int i = 2; i < 40; i++) {
            new File(folder, "pic" + i + ".jpg").delete();
        }
        // Back from another screen that deleted most photos, the user scrolls while the scan runs.
        c.pause().resume();
        // The scroll happens before idle, while the rescan's result still waits on the looper, so
        // the grid scrolls with the old data; after idling, the adapter must hold the 2 remaining
        // files.
        c.get().recyclerView.scrollBy(0, 400);
        idle();
        assertEquals(2, c.get().galleryAdapter.getItemCount());
    }

    @Test
    public void creationsWithoutStorageSayNoCardAndShowEmptyText() {
        // Unmounted storage gives a toast and the empty text.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        CreationActivity a = openCreations();
        assertEquals("No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.noImageText.getVisibility());
    }

    /**
     * Writes three pictures and opens the viewer from the grid row at the given position.
     */
    private CreationViewActivity openViewerAt(int position) throws IOException {
        writePictures(3);
        CreationActivity grid = openCreations();
        row(grid, position).performClick();
        CreationViewActivity v = Robolectric.buildActivity(CreationViewActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        idle();
        return v;
    }

    @Test
    public void viewerPagesSharesAndDeletesUntilEmpty() throws IOException {
        CreationViewActivity v = openViewerAt(1);
        // The label reads position+1 over the count: position 1 of 3 gives "2/3".
        assertEquals("2/3", v.countLabel.getText().toString());
        v.pager.setCurrentItem(2);
        idle();
        assertEquals("3/3", v.countLabel.getText().toString());

        v.shareButton.performClick();
        Intent send = shadowOf(v).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("exito.photo.frame.horse.provider", uri.getAuthority());
        // The shared uri belongs to the current page's file in the static files array.
        assertTrue(uri.getPath().endsWith(CreationViewActivity.files[2].getName()));

        v.deleteButton.performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, CreationViewActivity.files.length);
        // Each confirmed delete removes the current file from the static array and from the
        // folder; at zero the activity finishes.
        for (int left = 2; left >= 0; left--) {
            v.deleteButton.performClick();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            assertEquals(left, CreationViewActivity.files.length);
            assertEquals(left, folder.list().length);
            assertEquals(left == 0, v.isFinishing());
        }
        // The label still reads "1/1", the count shown while one file remained.
        assertEquals("1/1", v.countLabel.getText().toString());
    }

    @Test
    public void viewerBackShowsInterstitialThenFinishes() throws IOException {
        CreationViewActivity v = openViewerAt(0);
        // The interstitial is loaded on open; back shows it, which consumes it, and finishes.
        assertTrue(v.interstitialAd.isLoaded());
        v.onBackPressed();
        assertTrue(v.isFinishing());
        assertFalse(v.interstitialAd.isLoaded());
    }
}
