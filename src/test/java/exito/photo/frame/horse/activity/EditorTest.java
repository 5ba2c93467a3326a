/*
 * Robolectric tests drive EditActivity with a 200×200 solid-colour PNG written to the cache folder
 * and passed as the "FINAL_URI" string extra. Each test opens the activity through open(), which
 * sets it up and then lets 100 ms of main-looper time pass so posted work lands. The helpers click
 * views, tap the photo shape and read its masked bitmap from the image view's background.
 * BitmapUtils.shapeItems is static and is cleared before each test, and BitmapUtils.finalBitmap is
 * read after confirm.
 */
package exito.photo.frame.horse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.SmileyResources;
import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.R;
import exito.photo.frame.horse.ShapeUtils.ShapeView;
import exito.photo.frame.horse.crop.CropImage;
import exito.photo.frame.horse.crop.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Opaque fill colour: rgb gives alpha 255, so a masked pixel equal to PHOTO means the photo
     * shows through unchanged, and alpha 0 means the mask cut it away.
     */
    private static final int PHOTO = Color.rgb(20, 120, 200);
    private Application app;
    private File photo;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // AsyncTask background work runs inline on the calling thread, so loading finishes at once
        // and only the results it posts to the main looper wait for settle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The list is static and outlives each activity, so without clearing it the counts
        // asserted below (1, then 2) would include shapes left by earlier tests.
        BitmapUtils.shapeItems.clear();
        photo = new File(app.getCacheDir(), "photo.png");
        // At 200×200, (100,100) is the centre and (0,0) a corner; the mask checks below use both.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * With a null file the extra is left out, which exercises the no-photo path.
     */
    private EditActivity open(File file) {
        Intent intent = new Intent(app, EditActivity.class);
        if (file != null) {
            intent.putExtra("FINAL_URI", Uri.fromFile(file).toString());
        }
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before settle() runs the posted work.
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    private static void settle() {
        // Advances the looper clock by 100 ms rather than only draining due tasks, so work posted
        // with a short delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static void clickItem(RecyclerView list, int position) {
        // Needs the row to be bound, or findViewHolderForAdapterPosition returns null; the tests
        // assert right after this without settling, so each item click's effect must be
        // synchronous.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ShapeView photoShape(EditActivity activity) {
        // Child 0 is the frame image (asserted in the first test); child 1 is the first photo
        // shape added over it.
        return (ShapeView) activity.editLayer.getChildAt(1);
    }

    private static Bitmap masked(ShapeView shape) {
        // The masked photo is the image view's background BitmapDrawable, not its src drawable.
        return ((BitmapDrawable) shape.getImageView().getBackground()).getBitmap();
    }

    /** A tap on the photo: the shape's drag listener selects it through EditShapeClickListener. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and the point (60,60) inside the shape, so the listener sees
        // a tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 60, 60, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 60, 0));
    }

    @Test
    public void opensWithFirstFrameAndPhotoMaskedByFirstShape() {
        EditActivity activity = open(photo);

        // Twenty frame bitmaps load, and none is null.
        assertEquals(20, activity.bitmaps.size());
        assertFalse(activity.bitmaps.contains(null));
        assertSame(activity.frameImage, activity.editLayer.getChildAt(0));
        assertSame(activity.bitmaps.get(0), ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap());
        // The photo passed in FINAL_URI makes exactly one shape item.
        assertEquals(1, BitmapUtils.shapeItems.size());
        Bitmap masked = masked(photoShape(activity));
        // The first shape's mask leaves the corner transparent while the centre keeps the photo
        // colour.
        assertEquals(0, Color.alpha(masked.getPixel(0, 0)));
        assertEquals(PHOTO, masked.getPixel(100, 100));
        assertEquals(20, activity.frameRecycler.getAdapter().getItemCount());
        assertEquals(SmileyResources.shapes.length, activity.shapeRecycler.getAdapter().getItemCount());
        assertEquals(34, activity.effectRecycler.getAdapter().getItemCount());
    }

    @Test
    public void unreadablePhotoShowsErrorAndNoPhotoAddsNothing() {
        String error = app.getString(R.string.error_went_wrong);
        // The file does not exist, so loading fails: an error toast, and editLayer holds only the
        // frame.
        EditActivity activity = open(new File(app.getCacheDir(), "missing.png"));
        assertEquals(error, ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.editLayer.getChildCount());
        // With no photo shape, the shape menu only toasts and shapeLayout stays hidden.
        click(activity, R.id.btn_shapeNAVMENU);
        assertEquals("Please Add More Shape", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.shapeLayout.getVisibility());

        assertEquals(1, open(null).editLayer.getChildCount()); // no FINAL_URI: no crash, no photo
    }

    @Test
    public void pickingAFrameShowsIt() {
        EditActivity activity = open(photo);
        click(activity, R.id.btn_frameNAVMENU);
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        assertEquals(View.GONE, activity.navigationMenu.getVisibility());

        // Picking row 3 swaps frameImage to the same Bitmap object as bitmaps[3].
        clickItem(activity.frameRecycler, 3);
        assertSame(activity.bitmaps.get(3), ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap());

        click(activity, R.id.btn_back_frame);
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.navigationMenu.getVisibility());
    }

    @Test
    public void addedPhotoGoesThroughPickerAndCropUpToThree() {
        // Storage permissions are granted so the add button starts the picker rather than asking
        // for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditActivity activity = open(photo);
        ShadowActivity shadow = shadowOf(activity);

        click(activity, R.id.btn_addNAVMENU);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(100, picker.requestCode);
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(1, "photo", photo.getPath()));
        // The picker returns one Image pointing at the test photo, which leads on to a crop
        // request.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", images));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropImage.REQUEST_CODE, crop.requestCode);
        // The crop result's uri is the photo; accepting it adds a second shape: 2 items, and 3
        // children (the frame plus 2 shapes).
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("crop_result", new CropImageView.CropResult(Uri.fromFile(photo), null)));
        assertEquals(2, BitmapUtils.shapeItems.size());
        assertEquals(3, activity.editLayer.getChildCount());

        // A third shape is added directly, so the next add press hits the limit of three, toasts,
        // and starts nothing.
        EditActivity.callAddShape(activity, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        click(activity, R.id.btn_addNAVMENU);
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void tappedShapeRemasksSelectedPhoto() {
        EditActivity activity = open(photo);
        ShapeView shape = photoShape(activity);
        // Before any tap, no photo is selected, so the shape menu only asks for a tap.
        click(activity, R.id.btn_shapeNAVMENU);
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.shapeLayout.getVisibility());

        // The tap selects this shape and records its id as the selected one.
        tap(shape);
        assertTrue(activity.imageSelected);
        assertEquals(shape.getId(), activity.getSelectedShapeId());
        click(activity, R.id.btn_shapeNAVMENU);
        assertEquals(View.VISIBLE, activity.shapeLayout.getVisibility());
        // Bottom-left: outside the first shape (circle), inside the triangle (index 3).
        assertEquals(0, Color.alpha(masked(shape).getPixel(25, 178)));
        // Picking shape 3 stores index 3 on the first item and remasks it: (25,178) now shows the
        // photo, while (5,5) falls outside the triangle and stays transparent.
        clickItem(activity.shapeRecycler, 3);

        assertEquals(3, BitmapUtils.shapeItems.get(0).getShapeIndex());
        assertEquals(PHOTO, masked(shape).getPixel(25, 178));
        assertEquals(0, Color.alpha(masked(shape).getPixel(5, 5)));
    }

    @Test
    public void effectFiltersAFreshCopyOfThePhoto() {
        EditActivity activity = open(photo);
        ShapeView shape = photoShape(activity);
        tap(shape);
        click(activity, R.id.btn_effectNAVMENU);
        assertEquals(View.VISIBLE, activity.effectLayout.getVisibility());

        // Effect 2 inverts each channel: 255−20=235, 255−120=135, 255−200=55.
        int inverted = Color.rgb(235, 135, 55);
        clickItem(activity.effectRecycler, 2);
        assertEquals(2, activity.selectedIndex);
        assertEquals(inverted, masked(shape).getPixel(100, 100));
        // The filtered bitmap is masked again, so the corner stays transparent.
        assertEquals(0, Color.alpha(masked(shape).getPixel(0, 0)));
        // A second tap starts again from the original, so it does not invert back.
        clickItem(activity.effectRecycler, 2);
        assertEquals(inverted, masked(shape).getPixel(100, 100));
    }

    @Test
    public void confirmMergesFrameAndPhotoAndOpensFinalScreen() {
        EditActivity activity = open(photo);
        // Confirm opens a dialog; its positive button merges the layers and starts the next
        // screen.
        click(activity, R.id.btn_confirmNAVMENU);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // The merged picture is as wide as editLayer; at (2,2) it matches the frame's top-left
        // pixel, and at the shape's centre it shows the photo colour.
        Bitmap picture = BitmapUtils.finalBitmap;
        assertEquals(activity.editLayer.getWidth(), picture.getWidth());
        assertEquals(activity.bitmaps.get(0).getPixel(0, 0), picture.getPixel(2, 2));
        ShapeView shape = photoShape(activity);
        assertEquals(PHOTO, picture.getPixel(shape.getLeft() + shape.getWidth() / 2, shape.getTop() + shape.getHeight() / 2));
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
