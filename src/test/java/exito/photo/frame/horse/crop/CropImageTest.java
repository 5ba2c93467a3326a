/*
 * Runs the crop screen the way the editor starts it: EditActivity.startCrop asks for a result, the
 * started intent is sent through a parcel and given to a real CropImageActivity, and the crop
 * overlay is moved with touch gestures. The source is a 200x100 PNG of four 50-pixel colour
 * stripes, so the output's content can be checked by colour. Results are read through
 * CropImage.getActivityResult and in some tests passed back to the host, which should add the
 * photo or show an error toast. open records each started intent so results can be returned
 * against it.
 */
package exito.photo.frame.horse.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.activity.EditActivity;

@RunWith(RobolectricTestRunner.class)
public class CropImageTest {
    /**
     * Stripe colours left to right; pixel x lies in stripe x / 50.
     */
    private static final int[] STRIPES = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /**
     * JUnit makes a new instance per test, so each test gets its own editor host.
     */
    private final EditActivity host = Robolectric.buildActivity(EditActivity.class).setup().get();
    private Intent started;

    @Test
    public void movedWindowIsCroppedToSquareOfThatRegion() throws Exception {
        CropImageActivity crop = open(photo());
        View overlay = ((CropImageView) crop.findViewById(R.id.cropImageView)).getChildAt(1);
        RectF start = window(crop);
        // 200x100 photo, 1:1: the start window is the centred 100x100 square (stripes 2 and 3).
        assertEquals(start.height(), start.width(), 0.5f);
        // Dragging far left moves the window left; the crop-mode button puts it back at the start
        // window. The far-right drag then leaves the window over x 100 to 200, so the output's
        // left half is blue and its right half yellow.
        drag(overlay, start, -1000);
        assertTrue(window(crop).left < start.left);
        crop.findViewById(R.id.btn_crop_mode).performClick();
        assertEquals(start, window(crop));
        drag(overlay, start, 1000);

        crop.findViewById(R.id.btn_crop_done).performClick(); // interstitial is loaded: shown, then closed
        assertFalse(crop.interstitialAd.isLoaded());
        ShadowActivity shadow = shadowOf(crop);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Parcelling the result first checks it survives the trip a real result takes.
        Intent data = reparcel(shadow.getResultIntent());
        Uri uri = CropImage.getActivityResult(data).getUri();
        assertEquals("file", uri.getScheme());
        Bitmap out = BitmapFactory.decodeFile(uri.getPath());
        assertEquals(100, out.getWidth());
        assertEquals(100, out.getHeight());
        assertColor(Color.BLUE, out.getPixel(25, 50));
        assertColor(Color.YELLOW, out.getPixel(75, 50));

        ViewGroup editLayer = host.findViewById(R.id.relative_edit);
        int shapes = editLayer.getChildCount();
        shadowOf(host).receiveResult(started, Activity.RESULT_OK, data); // EditActivity adds the photo
        assertEquals(shapes + 1, editLayer.getChildCount());
    }

    @Test
    public void cornerResizeKeepsSquareInsidePhoto() throws Exception {
        CropImageActivity crop = open(photo());
        View overlay = ((CropImageView) crop.findViewById(R.id.cropImageView)).getChildAt(1);
        RectF start = window(crop);
        // Dragging the top-left corner by (40, 20) shrinks the square by 30, the mean of the two,
        // keeping the right and bottom edges fixed.
        drag(overlay, start.left, start.top, 40, 20);
        RectF small = window(crop);
        assertEquals(start.width() - 30, small.width(), 0.5f);
        assertEquals(small.width(), small.height(), 0.5f);
        assertEquals(start.right, small.right, 0.5f);
        assertEquals(start.bottom, small.bottom, 0.5f);
        // Growing it back stops at the start window because the 100 px photo height limits the
        // square.
        drag(overlay, small.left, small.top, -1000, -1000);
        assertEquals(start, window(crop)); // grows back only up to the photo's height
    }

    @Test
    public void fractionalMovesStillCropASquareOfTheWindow() throws Exception {
        CropImageActivity crop = open(photo());
        CropImageView view = crop.findViewById(R.id.cropImageView);
        View overlay = view.getChildAt(1);
        // Half-pixel moves leave the window edges at fractional positions.
        drag(overlay, window(crop), 0.5f);
        RectF moved = window(crop);
        drag(overlay, moved.left, moved.top, 24.5f, 24.5f); // the corner: edges at different fractions
        RectF region = window(crop);
        // The inverted image matrix maps the window from view coordinates into photo pixels,
        // giving the region the output should match within one pixel.
        Matrix toPhoto = new Matrix();
        ((ImageView) view.getChildAt(0)).getImageMatrix().invert(toPhoto);
        toPhoto.mapRect(region);
        crop.findViewById(R.id.btn_crop_done).performClick();
        Bitmap out = BitmapFactory.decodeFile(CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getUri().getPath());
        assertEquals(out.getWidth(), out.getHeight());
        assertEquals(region.width(), out.getWidth(), 1);
        int edge = Math.round(100 - region.left); // the photo's green-blue edge, where the window puts it
        // Sampling 3 px either side of the edge keeps the colour check clear of blending at the
        // boundary.
        assertColor(Color.GREEN, out.getPixel(edge - 3, out.getHeight() / 2));
        assertColor(Color.BLUE, out.getPixel(edge + 3, out.getHeight() / 2));
    }

    @Test
    public void unreadableOrUnwritableImageReturns204AndBackCancels() throws Exception {
        // A missing file makes the screen finish at once with ERROR_CODE, no URI and an error;
        // passed to the host it gives the error toast.
        CropImageActivity crop = open(Uri.fromFile(new File("/nonexistent/photo.jpg")));
        assertTrue(crop.isFinishing());
        assertEquals(CropImage.ERROR_CODE, shadowOf(crop).getResultCode());
        CropImageView.CropResult result = CropImage.getActivityResult(reparcel(shadowOf(crop).getResultIntent()));
        assertNull(result.getUri());
        assertNotNull(result.error);
        shadowOf(host).receiveResult(started, CropImage.ERROR_CODE, shadowOf(crop).getResultIntent());
        assertEquals(host.getString(R.string.error_went_wrong), ShadowToast.getTextOfLatestToast());

        crop = open(photo());
        // Replacing the cache directory with a plain file makes saving the crop fail, which also
        // returns ERROR_CODE.
        File cache = crop.getCacheDir();
        for (File f : cache.listFiles()) {
            f.delete();
        }
        assertTrue(cache.delete() && cache.createNewFile()); // the cache is now a file: nothing can be written
        crop.findViewById(R.id.btn_crop_done).performClick();
        assertEquals(CropImage.ERROR_CODE, shadowOf(crop).getResultCode());
        assertNotNull(CropImage.getActivityResult(shadowOf(crop).getResultIntent()).error);

        crop = open(photo());
        // Back cancels, and the result intent then yields no crop result.
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertNull(CropImage.getActivityResult(shadowOf(crop).getResultIntent()));
    }

    /** Starts the crop screen as EditActivity does and opens it with the (parcelled) intent it started. */
    private CropImageActivity open(Uri uri) {
        host.startCrop(uri);
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        // The host must use CropImage.REQUEST_CODE, or its result handling would not apply to this
        // screen.
        assertEquals(CropImage.REQUEST_CODE, next.requestCode);
        started = next.intent;
        // The parcelled copy makes the screen read its extras as a real launch delivers them.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, reparcel(started)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    /** A 200x100 PNG of four 50-pixel stripes. */
    private Uri photo() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 100; y++) {
                bitmap.setPixel(x, y, STRIPES[x / 50]);
            }
        }
        // A temp file gives the crop screen a readable file URI.
        File file = File.createTempFile("photo", ".png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    private static RectF window(CropImageActivity crop) {
        // The overlay is the crop view's second child; the first is the image view.
        return ((CropOverlayView) ((CropImageView) crop.findViewById(R.id.cropImageView)).getChildAt(1)).getCropWindowRect();
    }

    private static void drag(View overlay, RectF window, float dx) {
        // A horizontal drag from the window's centre moves the window without touching a corner.
        drag(overlay, window.centerX(), window.centerY(), dx, 0);
    }

    private static void drag(View overlay, float x, float y, float dx, float dy) {
        // Down, move and up share one timestamp, forming a single gesture.
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    private static Intent reparcel(Intent intent) {
        // Writes the intent to a Parcel and reads a new Intent back from the start, so only what
        // survives parcelling is kept.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void assertColor(int expected, int actual) {
        // Each channel may differ by less than 24, allowing for blending from scaling; on failure
        // the message is the actual colour in hex.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
                && Math.abs(Color.green(expected) - Color.green(actual)) < 24
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
    }
}
