/*
 * Robolectric tests that drive the main, picker, camera, crop and editor screens through clicks
 * and simulated activity results. setUp registers a fake media provider that answers every query
 * with the rows list: three PNGs in two cache folders. The picker loads on its own thread, so
 * tests call settle before reading the grid. Intents are checked after reparcel, which round-trips
 * them through a Parcel. answer plays the system permission dialog, and installCameraApp and
 * capture play the camera app.
 */
package exito.photo.frame.horse.ImagePicker;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.ImagePicker;
import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ImagePicker.ui.camera.CameraActivty;
import exito.photo.frame.horse.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.horse.R;
import exito.photo.frame.horse.activity.CreationActivity;
import exito.photo.frame.horse.activity.EditActivity;
import exito.photo.frame.horse.activity.MainActivity;
import exito.photo.frame.horse.activity.SettingsActivity;
import exito.photo.frame.horse.crop.CropImage;
import exito.photo.frame.horse.crop.CropImageActivity;

/**
 * Every MediaScannerConnection.scanFile made during these tests runs through Scanner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerTest.Scanner.class)
public class PickerTest {
    /**
     * The two storage permissions, which several tests deny or grant together.
     */
    private static final String[] STORAGE = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE};

    /** The device's media scanner: reports the scanned file from another thread, as the real one does. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context c, final String[] paths, String[] types,
                                       final MediaScannerConnection.OnScanCompletedListener listener) throws Exception {
            // Only paths[0] is reported. join makes scanFile return only after the callback has
            // run, on a thread other than the caller's.
            Thread thread = new Thread(() -> listener.onScanCompleted(paths[0], null));
            thread.start();
            thread.join();
        }
    }

    /** The device's media store: rows added by the test, oldest first. */
    private final List<Object[]> rows = new ArrayList<>();
    /**
     * The host activity starts pickers through ImagePicker.with, and started() takes the intent it
     * launched.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() throws Exception {
        // query ignores the uri, selection and order and returns every row in insertion order.
        // Rows are added as they are, so each must have one value per requested column.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (Object[] row : rows) {
                    cursor.addRow(row);
                }
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String s, String[] a) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String s, String[] a) {
                return 0;
            }
        });
        // List order is a, b, c with ids 1 to 3. The grids show the newest first, as the asserts
        // c, b, a show.
        addImage("Holiday", "a.png");
        addImage("Holiday", "b.png");
        addImage("Camera", "c.png");
        // Everything starts granted; the denial tests revoke what they need.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        // As on a device, the public Pictures directory lies under the external storage root that the
        // FileProvider serves; its path cache is cleared because each test has its own root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Read by reflection because the field is private; the tests depend on its name.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void mainButtonsShowTheLoadedAdThenOpenTheirScreenOrOpenAtOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what MainActivity posted to the main looper before the interstitial's state is
        // checked.
        idle();
        assertTrue(main.interstitialAd.isLoaded());
        main.findViewById(R.id.btn_creation).performClick();
        assertStarted(CreationActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(!main.interstitialAd.isLoaded()); // shown; the next one is still loading
        // The settings button opens its screen at once, with no interstitial step.
        main.findViewById(R.id.btn_settings).performClick();
        assertStarted(SettingsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void startPicksFromAFolderCropsAndOpensTheEditor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.btn_start).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // 100 is the picker's request code; the crop request code comes from CropImage.
        assertEquals(100, picker.requestCode);
        ImagePickerActivity p = open(ImagePickerActivity.class, picker.intent);
        settle(p);
        assertEquals("Album", p.getTitle());
        assertEquals(2, count(p)); // Camera (newest image), Holiday
        // Position 1 is the Holiday folder, and opening it retitles the screen with the folder
        // name.
        tap(p, 1);
        assertEquals("Holiday", p.getTitle());
        tap(p, 1); // a.png: single mode without a done button returns it at once
        // rows.get(0)[2] is a.png's path, the older Holiday image, so it appears second in the
        // folder.
        assertEquals(Arrays.asList(rows.get(0)[2]), paths(result(p, Activity.RESULT_OK)));

        // The result crosses back reparceled, as between processes; main then starts the crop
        // screen for a result.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, reparcel(shadowOf(p).getResultIntent()));
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImage.REQUEST_CODE, crop.requestCode);
        assertStarted(CropImageActivity.class, crop.intent);
        CropImageActivity c = open(CropImageActivity.class, crop.intent);
        idle();
        c.findViewById(R.id.btn_crop_done).performClick();
        Intent cropped = reparcel(shadowOf(c).getResultIntent());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, cropped);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertStarted(EditActivity.class, edit);
        // The editor receives the crop file's uri as a string, compared with the CropResult the
        // crop screen returned.
        assertEquals(CropImage.getActivityResult(cropped).getUri().toString(), edit.getStringExtra("FINAL_URI"));
    }

    @Test
    public void folderBackShowsFoldersAgainMediaChangeReloadsAndTopBackCancels() throws Exception {
        ImagePickerActivity p = open(ImagePicker.with(host).setFolderMode(true).setFolderLabel("Album"));
        settle(p);
        // Opens Holiday, whose two images fill the grid.
        tap(p, 1);
        assertEquals(2, count(p));
        Toolbar toolbar = p.findViewById(R.id.toolbar);
        // Clicks every ImageButton child, which includes the navigation arrow, without needing its
        // id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the toolbar's back arrow
            }
        }
        settle(p);
        assertEquals("Album", p.getTitle());
        assertEquals(2, count(p));

        // A new row in a new folder plus a change notice on the images uri makes the picker
        // reload, giving a third folder.
        addImage("Party", "d.png");
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        settle(p);
        assertEquals(3, count(p));

        // Back at the folder list finishes the picker with RESULT_CANCELED.
        p.onBackPressed();
        result(p, Activity.RESULT_CANCELED);
    }

    @Test
    public void multipleModeStopsAtTheLimitDeselectsAndReturnsOnDone() throws Exception {
        ImagePickerActivity p = open(ImagePicker.with(host).setMultipleMode(true).setLimit(2));
        settle(p);
        View done = p.findViewById(R.id.text_toolbar_done);
        assertEquals(3, count(p)); // c, b, a
        // Done stays hidden until something is selected.
        assertEquals(View.GONE, done.getVisibility());
        tap(p, 0);
        tap(p, 1);
        assertEquals(View.VISIBLE, done.getVisibility());
        // A third pick over the limit of 2 is refused; idle lets the snackbar appear before its
        // text view is looked up.
        tap(p, 2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView limit = p.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(p.getString(R.string.imagepicker_msg_limit_images), limit.getText().toString());
        // Deselecting c and then picking a leaves the selection b, a. In multiple mode a pick does
        // not finish the screen.
        tap(p, 0); // a full selection can still be reduced
        tap(p, 2);
        assertTrue(!p.isFinishing());
        done.performClick();
        assertEquals(Arrays.asList(rows.get(1)[2], rows.get(0)[2]), paths(result(p, Activity.RESULT_OK)));
    }

    @Test
    public void captureJoinsTheSelectionOnlyBelowTheLimit() throws Exception {
        // Without an activity for ACTION_IMAGE_CAPTURE, the camera button starts nothing, as the
        // single-mode camera test shows.
        installCameraApp();
        ImagePickerActivity p = open(ImagePicker.with(host).setMultipleMode(true).setLimit(2));
        settle(p);
        // Selecting c leaves room for exactly one capture.
        tap(p, 0);
        View camera = p.findViewById(R.id.text_toolbar_camera);
        camera.performClick();
        // This capture joins the selection and fills it to the limit.
        File first = capture(p);
        settle(p);
        camera.performClick();
        capture(p); // the selection is full: refused with the limit message
        settle(p);
        TextView limit = p.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(p.getString(R.string.imagepicker_msg_limit_images), limit.getText().toString());
        p.findViewById(R.id.text_toolbar_done).performClick();
        // The result is c and then the first capture, in selection order; the second capture is
        // absent.
        assertEquals(Arrays.asList(rows.get(2)[2], first.getPath()), paths(result(p, Activity.RESULT_OK)));
    }

    @Test
    public void editorAddAsksStorageOnceThenThePickerShowsItsImages() throws Exception {
        // With storage denied, the editor must ask for it itself.
        shadowOf(app).denyPermissions(STORAGE);
        BitmapUtils.shapeItems.clear(); // static: other tests' editors leave their photos in it
        Intent edit = new Intent(app, EditActivity.class)
                .putExtra("FINAL_URI", Uri.fromFile(new File((String) rows.get(0)[2])).toString());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        idle();
        View add = editor.findViewById(R.id.btn_addNAVMENU);
        add.performClick();
        // 200 is the editor's own storage request code.
        assertEquals(200, shadowOf(editor).getLastRequestedPermission().requestCode);
        // A denial leaves the editor with nothing started for a result.
        answer(editor, PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(editor).getNextStartedActivityForResult()); // denied: no picker

        add.performClick();
        // The shadow application is granted too, because answer only delivers the dialog's reply.
        shadowOf(app).grantPermissions(shadowOf(editor).getLastRequestedPermission().requestedPermissions);
        // Two zeros mean PERMISSION_GRANTED for both requested permissions.
        answer(editor, 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        ImagePickerActivity p = open(ImagePickerActivity.class, picker.intent);
        assertNull(shadowOf(p).getLastRequestedPermission()); // one grant in the editor is enough
        settle(p);
        assertEquals(2, count(p)); // the folders of the images
    }

    @Test
    public void deniedStorageShowsMessageWhoseRetryAsksAgain() throws Exception {
        shadowOf(app).denyPermissions(STORAGE);
        ImagePickerActivity p = open(ImagePicker.with(host));
        ShadowActivity.PermissionsRequest asked = shadowOf(p).getLastRequestedPermission();
        // 102 is the picker's storage request code.
        assertEquals(102, asked.requestCode);
        // Denying the first permission while granting the second is enough to show the message.
        answer(p, PackageManager.PERMISSION_DENIED, 0);
        View bar = p.findViewById(R.id.snackbar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(p.getString(R.string.imagepicker_msg_no_write_external_storage_permission),
                ((TextView) bar.findViewById(R.id.text_snackbar_message)).getText().toString());
        // Retry hides the bar and sends a new request with the same code.
        bar.findViewById(R.id.button_snackbar_action).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        assertNotSame(asked, shadowOf(p).getLastRequestedPermission());
        assertEquals(102, shadowOf(p).getLastRequestedPermission().requestCode);

        // The grant must reach the application before the reply is delivered.
        shadowOf(app).grantPermissions(STORAGE);
        answer(p, 0, 0);
        settle(p);
        assertEquals(3, count(p));
        p.findViewById(R.id.text_toolbar_done).performClick(); // nothing selected: never RESULT_OK
        result(p, Activity.RESULT_CANCELED);
    }

    @Test
    public void pickerCameraButtonCapturesIntoTheFileAndReturnsIt() throws Exception {
        ImagePickerActivity p = open(ImagePicker.with(host));
        settle(p);
        View camera = p.findViewById(R.id.text_toolbar_camera);
        camera.performClick();
        // No activity resolves ACTION_IMAGE_CAPTURE yet, so the click shows a toast and starts
        // nothing.
        assertEquals(p.getString(R.string.imagepicker_error_no_camera), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());

        installCameraApp();
        camera.performClick();
        File photo = capture(p);
        // In single mode the capture comes back at once as the only result.
        assertEquals(Arrays.asList(photo.getPath()), paths(result(p, Activity.RESULT_OK)));
    }

    @Test
    public void cameraOnlyScreenAsksAgainAfterDenialThenReturnsTheCapture() throws Exception {
        installCameraApp();
        // Only CAMERA is denied; storage stays granted from setUp.
        shadowOf(app).denyPermissions(CAMERA);
        ImagePicker.Builder builder = ImagePicker.with(host);
        // The config is set on the builder directly, and started() takes the intent that was
        // launched from host.
        builder.config.setCameraOnly(true);
        CameraActivty camera = open(CameraActivty.class, started(builder));
        // 103 is the camera screen's permission request code.
        assertEquals(103, shadowOf(camera).getLastRequestedPermission().requestCode);
        answer(camera, PackageManager.PERMISSION_DENIED, 0);
        View bar = camera.findViewById(R.id.snackbar);
        assertEquals(camera.getString(R.string.imagepicker_msg_no_camera_permission),
                ((TextView) bar.findViewById(R.id.text_snackbar_message)).getText().toString());
        ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
        bar.findViewById(R.id.button_snackbar_action).performClick();
        assertNotSame(asked, shadowOf(camera).getLastRequestedPermission());

        shadowOf(app).grantPermissions(CAMERA);
        answer(camera, 0, 0);
        // After the grant, the camera screen starts the capture intent that capture() answers.
        File photo = capture(camera);
        assertEquals(Arrays.asList(photo.getPath()), paths(result(camera, Activity.RESULT_OK)));
    }

    /** Stands in for the camera app: takes the capture intent, writes the photo to its output uri, returns OK. */
    private File capture(Activity screen) throws Exception {
        // Fails unless the next intent started for a result is an image capture.
        ShadowActivity.IntentForResult shot = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider's "external" root is the external storage directory (provider_paths.xml).
        assertEquals("exito.photo.frame.horse.provider", output.getAuthority());
        assertEquals("external", output.getPathSegments().get(0));
        // substring(9) drops the nine characters of "/external" from the uri path, leaving a path
        // under the storage directory; for example, /external/a/b.jpg becomes /a/b.jpg.
        File target = new File(Environment.getExternalStorageDirectory(), output.getPath().substring(9));
        try (OutputStream out = new FileOutputStream(target)) {
            // An 8×8 PNG is enough to make the file non-empty, which the final assert checks.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // OK with null data means the screen has to take the photo from the file it named, not
        // from the result intent; idle lets it handle the result.
        shadowOf(screen).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(target.length() > 0);
        return target;
    }

    /** Answers the screen's pending permission request as the system's dialog does. */
    private static void answer(Activity a, int... results) {
        // Robolectric delivers requestPermissions as an intent started for a result. The reply
        // echoes its names with the given results, one per permission in request order.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(names, request.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    private void installCameraApp() {
        // Registers one activity resolving ACTION_IMAGE_CAPTURE, so capture intents count as
        // handled.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.camera";
        info.activityInfo.name = "com.example.camera.Capture";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), info);
    }

    private void addImage(String folder, String name) throws Exception {
        File dir = new File(app.getCacheDir(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            // An opaque colour from the name's hash gives each file distinct pixels.
            bitmap.eraseColor(0xff000000 | name.hashCode());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Row layout: 1-based id, display name, absolute path, folder. The tests read index 2 for
        // the path.
        rows.add(new Object[]{rows.size() + 1L, name, file.getPath(), folder});
    }

    /** Starts the screen the builder names from host and returns the intent it started. */
    private Intent started(ImagePicker.Builder builder) {
        // start() launches from host; the started intent is then taken from host's shadow so it
        // can be built as a real activity.
        builder.start();
        return shadowOf(host).getNextStartedActivity();
    }

    private ImagePickerActivity open(ImagePicker.Builder builder) {
        return open(ImagePickerActivity.class, started(builder));
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Reparceling first means the activity sees only extras that survive parceling.
        return Robolectric.buildActivity(type, reparcel(intent)).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the media store load (its own thread) and its posted result. */
    private static void settle(ImagePickerActivity p) throws InterruptedException {
        // Polls up to 300 times at 10 ms (about 3 s), idling between sleeps so the background
        // load's posted result can run. The wheel going away marks the end of loading, and the
        // final assert fails if it never does.
        idle();
        View wheel = p.findViewById(R.id.progressWheel);
        for (int i = 0; i < 300 && wheel.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.GONE, wheel.getVisibility());
    }

    private static RecyclerView grid(Activity a) {
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // RecyclerView binds view holders only after measure and layout. The fixed 600×2000 size
        // gives the few items holders that tap can find.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 2000);
        return grid;
    }

    private static int count(Activity a) {
        return grid(a).getAdapter().getItemCount();
    }

    private static void tap(Activity a, int position) {
        // findViewHolderForAdapterPosition returns null for an item with no bound view, so tap
        // relies on the layout done in grid.
        grid(a).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Intent result(Activity a, int code) {
        // Checks that the activity is finishing with the given code, then returns its result
        // intent.
        assertTrue(a.isFinishing());
        assertEquals(code, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    private static List<Object> paths(Intent data) {
        List<Object> paths = new ArrayList<>();
        // The result carries Image parcelables under ImagePickerImages. Their order is kept, so
        // tests compare whole lists.
        for (Image image : reparcel(data).<Image>getParcelableArrayListExtra("ImagePickerImages")) {
            paths.add(image.getPath());
        }
        return paths;
    }

    private static void assertStarted(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static Intent reparcel(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading; otherwise createFromParcel starts at
        // the end of the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
