/*
 * Exercises the editor's overlay views under Robolectric with native graphics at a fixed 480x800dp
 * screen: shapes added to the edit layer, clip art from the smiley screen and text stickers from
 * the text screen. Each overlay is dragged, resized, rotated, faded through the shared opacity
 * seek bar and removed, with its handles found by the type of listener on them. The smiley and
 * text screens are also tested alone for the extras they return, which the editor tests then feed
 * back as activity results. Each touch drains the main looper so posted work has run before the
 * next assertion.
 */
package exito.photo.frame.horse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.ClipArtControlsListener;
import carnival.MitUtils.ClipArtRemoveListener;
import carnival.MitUtils.ClipArtResizeListener;
import carnival.MitUtils.RotateTouchListener;
import carnival.MitUtils.ShapeDeleteListener;
import carnival.MitUtils.ShapeResizeTouchListener;
import carnival.MitUtils.ShapeRotateTouchListener;
import carnival.MitUtils.ShapeToolbarListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.StickerOpacityListener;
import carnival.MitUtils.StickerRemoveListener;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.ShapeUtils.ShapeView;
import exito.photo.frame.horse.StickUtils.ClipArt;
import exito.photo.frame.horse.StickUtils.StickerTextView;
import exito.photo.frame.horse.StickUtils.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** Editor overlays (shapes, clip art, text stickers), the sticker screen and the text screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class OverlaysTest {

    @Before
    public void setUp() {
        // shapeItems is static and outlives activities; the shape test expects it empty after
        // deleting its one shape.
        BitmapUtils.shapeItems.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float rawX, float rawY) {
        // Nothing offsets an event obtained this way, so listeners that read raw screen
        // coordinates see exactly these numbers.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0));
        idle();
    }

    /** The view in root's tree on which a listener of this type is registered. */
    private static View find(View root, Class<?> type) {
        // Depth-first search that returns the first view, in tree order, whose touch or click
        // listener is an instance of type, or null if none; handles are located this way rather
        // than by id.
        if (type.isInstance(shadowOf(root).getOnTouchListener()) || type.isInstance(shadowOf(root).getOnClickListener())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EditActivity startEditor() {
        EditActivity a = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Drains work the editor posts during setup before the test adds overlays.
        idle();
        return a;
    }

    /** Rotates a view's handle by a quarter turn clockwise around the view's centre. */
    private static void quarterTurn(View handle, View view, ViewGroup parent, ViewGroup.MarginLayoutParams p) {
        // The centre in screen coordinates is the parent's screen origin plus the view's margins
        // plus half its size (integer halves). The handle goes down 100 px right of the centre and
        // moves to 100 px below it; with y pointing down that is a 90° clockwise turn.
        int[] at = new int[2];
        parent.getLocationOnScreen(at);
        float cx = at[0] + p.leftMargin + view.getWidth() / 2, cy = at[1] + p.topMargin + view.getHeight() / 2;
        touch(handle, MotionEvent.ACTION_DOWN, cx + 100, cy);
        touch(handle, MotionEvent.ACTION_MOVE, cx, cy + 100);
    }

    @Test
    public void shapeHandlesDragResizeRotateFadeAndDelete() {
        EditActivity a = startEditor();
        // Adds a ShapeView for a 200x200 bitmap as the last child of the edit layer.
        EditActivity.callAddShape(a, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        idle();
        ShapeView shape = (ShapeView) a.editLayer.getChildAt(a.editLayer.getChildCount() - 1);
        int left = shape.layoutParams.leftMargin, top = shape.layoutParams.topMargin, width = shape.getWidth();

        // A locked shape ignores the drag and keeps its margin; unlocked, the same drag of (10,
        // 20) moves both margins by that amount.
        shape.locked = true;
        touch(shape, MotionEvent.ACTION_DOWN, 50, 50);
        touch(shape, MotionEvent.ACTION_MOVE, 60, 70);
        assertEquals(left, shape.layoutParams.leftMargin);
        shape.locked = false;
        touch(shape, MotionEvent.ACTION_DOWN, 50, 50);
        touch(shape, MotionEvent.ACTION_MOVE, 60, 70);
        assertEquals(left + 10, shape.layoutParams.leftMargin);
        assertEquals(top + 20, shape.layoutParams.topMargin);

        // Dragging the resize handle 30 px right grows the width by 60, twice the drag; a drag far
        // to the left leaves the width at that value instead of shrinking it.
        View resize = find(shape, ShapeResizeTouchListener.class);
        touch(resize, MotionEvent.ACTION_DOWN, 0, 0);
        touch(resize, MotionEvent.ACTION_MOVE, 30, 0);
        assertEquals(width + 60, shape.layoutParams.width);
        touch(resize, MotionEvent.ACTION_MOVE, -1000, 0);
        assertEquals(width + 60, shape.layoutParams.width);

        // After the quarter turn a 30 px leftward screen drag grows the height by 60, within 2 px.
        quarterTurn(find(shape, ShapeRotateTouchListener.class), shape, a.editLayer, shape.layoutParams);
        assertEquals(90f, shape.getRotation(), 1f);
        // A quarter turn puts the shape's height along the screen's x axis.
        int height = shape.getHeight();
        touch(resize, MotionEvent.ACTION_DOWN, 0, 0);
        touch(resize, MotionEvent.ACTION_MOVE, -30, 0);
        assertEquals(height + 60, shape.layoutParams.height, 2);

        // The toolbar handle opens the opacity panel and hides the navigation menu; seek bar
        // progress is used directly as the background alpha, 90 giving 90.
        find(shape, ShapeToolbarListener.class).performClick();
        assertEquals(View.VISIBLE, a.opacityShapeLayout.getVisibility());
        assertEquals(View.GONE, a.navigationMenu.getVisibility());
        a.opacitySeekBar.setProgress(90);
        assertEquals(90, shape.getImageView().getBackground().getAlpha());

        // Deleting detaches the view and drops the shape from the static list.
        find(shape, ShapeDeleteListener.class).performClick();
        assertEquals(null, shape.getParent());
        assertTrue(BitmapUtils.shapeItems.isEmpty());
    }

    @Test
    public void smileyScreenShowsCategoriesAndReturnsSelection() {
        SmileyActivity s = Robolectric.buildActivity(SmileyActivity.class).setup().get();
        // Eight category buttons; clicking the i-th sets category to the string of i + 1, so the
        // first gives "1".
        int[] buttons = {R.id.btn_cakeSMILEY, R.id.btn_cartoonSMILEY, R.id.btn_comicSMILEY, R.id.btn_emojiSMILEY,
                R.id.btn_faceSMILEY, R.id.btn_flowerSMILEY, R.id.btn_glassSMILEY, R.id.btn_loveSMILEY};
        Set<Integer> looks = new HashSet<>();
        for (int i = 0; i < buttons.length; i++) {
            s.findViewById(buttons[i]).performClick();
            assertEquals(String.valueOf(i + 1), s.category);
            for (int j = 0; j < s.gridview.getAdapter().getCount(); j++) {
                ImageView cell = s.gridview.getAdapter().getView(j, null, s.gridview).findViewById(R.id.img_gridsmiley);
                // Samples one pixel of every cell's image across all categories; 24 distinct
                // values show the categories don't repeat the same images.
                looks.add(((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(24, 30));
            }
        }
        assertEquals(24, looks.size());

        // With no cell checked, confirm only shows a toast and keeps the screen open.
        s.findViewById(R.id.btn_comicSMILEY).performClick();
        idle();
        s.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());

        View cell = s.gridview.getAdapter().getView(2, null, s.gridview);
        // Checking cell 2 in the comic category ("3") makes confirm finish with those two values
        // as extras.
        s.gridview.performItemClick(cell, 2, 0);
        assertEquals(2, s.gridview.getCheckedItemPosition());
        idle();
        s.findViewById(R.id.btn_confirm).performClick();
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("3", shadowOf(s).getResultIntent().getStringExtra("CATAGORY_NAME"));
        assertEquals(2, shadowOf(s).getResultIntent().getIntExtra("SELECT_SMILEY_POSITION", -1));
    }

    @Test
    public void clipArtFromStickerResultMovesResizesRotatesFadesAndIsRemoved() {
        EditActivity a = startEditor();
        // The sticker button starts SmileyActivity for a result; the test returns category "2",
        // position 1 directly instead of running the picker.
        a.findViewById(R.id.btn_stickerNAVMENU).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SmileyActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(a).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("CATAGORY_NAME", "2").putExtra("SELECT_SMILEY_POSITION", 1));
        idle();
        ClipArt clip = (ClipArt) a.stickerLayer.getChildAt(a.stickerLayer.getChildCount() - 1);
        // Category "2" is the cartoon set in the button order, so the clip art should show
        // cartoonSmileys[1].
        Bitmap expected = BitmapFactory.decodeResource(a.getResources(), SmileyResources.cartoonSmileys[1]);
        assertEquals(expected.getPixel(24, 30), ((BitmapDrawable) clip.backgroundView.getBackground()).getBitmap().getPixel(24, 30));

        int left = clip.layoutParams.leftMargin, top = clip.layoutParams.topMargin, width = clip.getWidth();
        int height = clip.getHeight();
        // A drag of (+20, -10) moves the margins by the same amounts.
        touch(clip, MotionEvent.ACTION_DOWN, 150, 150);
        touch(clip, MotionEvent.ACTION_MOVE, 170, 140);
        assertEquals(left + 20, clip.layoutParams.leftMargin);
        assertEquals(top - 10, clip.layoutParams.topMargin);

        // A drag of (40, 30) on the scale handle grows width and height by twice each component,
        // 80 and 60.
        View scale = find(clip, ClipArtResizeListener.class);
        touch(scale, MotionEvent.ACTION_DOWN, 0, 0);
        touch(scale, MotionEvent.ACTION_MOVE, 40, 30);
        // The listener truncates the projected drag, so a pixel may be lost.
        assertEquals(width + 80, clip.layoutParams.width, 2);
        assertEquals(height + 60, clip.layoutParams.height, 2);

        // As with shapes, after a quarter turn a 30 px leftward drag grows the height by 60.
        quarterTurn(find(clip, RotateTouchListener.class), clip, a.stickerLayer, clip.layoutParams);
        assertEquals(90f, clip.getRotation(), 1f);
        height = clip.getHeight();
        touch(scale, MotionEvent.ACTION_DOWN, 0, 0);
        touch(scale, MotionEvent.ACTION_MOVE, -30, 0);
        assertEquals(height + 60, clip.layoutParams.height, 2);

        // Progress 70 becomes the clip art's background alpha of 70.
        find(clip, ClipArtControlsListener.class).performClick();
        assertEquals(View.VISIBLE, a.opacityShapeLayout.getVisibility());
        a.opacitySeekBar.setProgress(70);
        assertEquals(70, clip.backgroundView.getBackground().getAlpha());
        // A tap on the clip art (EditClipArtClickListener) closes the opacity panel again.
        touch(clip, MotionEvent.ACTION_DOWN, 150, 150);
        assertEquals(View.GONE, a.opacityShapeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.navigationMenu.getVisibility());

        // The remove handle detaches the clip art from the sticker layer.
        find(clip, ClipArtRemoveListener.class).performClick();
        assertEquals(null, clip.getParent());
    }

    private static void enterText(AddtextActivity t, String text, int button) {
        // Opens the add-text dialog, types into the screen's text input, presses the given button
        // and checks the dialog closed either way.
        t.findViewById(R.id.btn_addnewtext).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        t.textInput.setText(text);
        dialog.getButton(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void textScreenStylesPreviewAndReturnsExtras() {
        AddtextActivity t = Robolectric.buildActivity(AddtextActivity.class).setup().get();
        enterText(t, "Hi", DialogInterface.BUTTON_POSITIVE);
        // An empty entry and a cancelled entry both leave the preview at the earlier "Hi".
        enterText(t, "", DialogInterface.BUTTON_POSITIVE);
        enterText(t, "Gone", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hi", t.previewTextView.getText().toString());

        // The style panel holds one child per style font; choosing child 1 sets typefacePos and
        // copies its typeface to the preview, which differs from child 0's. A second click on the
        // button hides the panel.
        t.styleButton.performClick();
        assertEquals(View.VISIBLE, t.stylePanelScroll.getVisibility());
        LinearLayout styles = (LinearLayout) t.stylePanelScroll.getChildAt(0);
        assertEquals(BitmapUtils.styleFonts.length, styles.getChildCount());
        styles.getChildAt(1).performClick();
        assertEquals(1, t.typefacePos);
        assertEquals(((TextView) styles.getChildAt(1)).getTypeface(), t.previewTextView.getTypeface());
        assertFalse(((TextView) styles.getChildAt(0)).getTypeface().equals(t.previewTextView.getTypeface()));
        t.styleButton.performClick();
        assertEquals(View.GONE, t.stylePanelScroll.getVisibility());

        t.colorButton.performClick();
        assertEquals(View.VISIBLE, t.colorPanel.getVisibility());
        ((LinearLayout) t.colorPicker.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(Color.RED, t.previewTextView.getCurrentTextColor());
        t.multiColorSelectButton.performClick();
        assertEquals(View.GONE, t.colorPanel.getVisibility());
        assertEquals(View.VISIBLE, t.multiColorPanel.getVisibility());
        ViewGroup gradients = (ViewGroup) t.rainbowColorButton.getParent();
        // Fourteen gradient buttons share the rainbow button's parent; the shader is cleared
        // before each click, so the instanceof check proves that click set a LinearGradient and
        // shaderPos matches the index.
        for (int i = 0; i < 14; i++) {
            t.previewTextView.getPaint().setShader(null);
            gradients.getChildAt(i).performClick();
            assertEquals(i, t.shaderPos);
            assertTrue(t.previewTextView.getPaint().getShader() instanceof LinearGradient);
        }
        // The multi-colour panel's back returns to the colour panel, whose own back hides it.
        t.backMultiColorPanelButton.performClick();
        assertEquals(View.VISIBLE, t.colorPanel.getVisibility());
        t.backColorPanelButton.performClick();
        assertEquals(View.GONE, t.colorPanel.getVisibility());

        t.patternButton.performClick();
        LinearLayout patterns = (LinearLayout) t.patternPicker.getChildAt(0);
        // Fifty-two pattern tiles; tile 5 puts a BitmapShader on the preview.
        assertEquals(52, patterns.getChildCount());
        patterns.getChildAt(5).performClick();
        assertTrue(t.previewTextView.getPaint().getShader() instanceof BitmapShader);

        idle();
        // Although gradients were chosen earlier, the last pick was a pattern, so the result has
        // the pattern flag on and the shader flag off.
        t.confirmButton.performClick();
        Intent result = shadowOf(t).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        assertEquals("Hi", result.getStringExtra("TEXT"));
        assertEquals(Color.RED, result.getIntExtra("TEXT_COLOR", 0));
        assertEquals(1, result.getIntExtra("TEXT_TYPEFACE_POS", 0));
        assertEquals(5, result.getIntExtra("TEXT_PATTERN_POS", 0));
        assertTrue(result.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertFalse(result.getBooleanExtra("TEXT_SHADER_ENABLED", true));

        AddtextActivity back = Robolectric.buildActivity(AddtextActivity.class).setup().get();
        // Back on a fresh screen finishes it with RESULT_CANCELED.
        back.backButton.performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void textStickerFromTextResultFitsDragsScalesFadesAndIsRemoved() {
        EditActivity a = startEditor();
        // The first sticker comes from a real AddtextActivity run with pattern 3; the second from
        // hand-built extras with blue and gradient 13. New stickers are appended, so the patterned
        // one is second from last.
        a.findViewById(R.id.btn_textNAVMENU).performClick();
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        AddtextActivity t = Robolectric.buildActivity(AddtextActivity.class, request).setup().get();
        enterText(t, "Hello", DialogInterface.BUTTON_POSITIVE);
        t.patternButton.performClick();
        ((LinearLayout) t.patternPicker.getChildAt(0)).getChildAt(3).performClick();
        t.confirmButton.performClick();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        a.findViewById(R.id.btn_textNAVMENU).performClick();
        request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("TEXT", "Hello")
                .putExtra("TEXT_COLOR", Color.BLUE).putExtra("TEXT_SHADER_ENABLED", true).putExtra("TEXT_SHADER_POS", 13));
        idle();
        int count = a.stickerLayer.getChildCount();
        TextView patterned = StickerTextView.getTextView((StickerTextView) a.stickerLayer.getChildAt(count - 2));
        assertTrue(patterned.getPaint().getShader() instanceof BitmapShader);
        StickerTextView sticker = (StickerTextView) a.stickerLayer.getChildAt(count - 1);
        TextView text = StickerTextView.getTextView(sticker);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.BLUE, text.getCurrentTextColor());
        assertTrue(text.getPaint().getShader() instanceof LinearGradient);

        float fitted = text.getTextSize();
        // A longer text shrinks the font size until its layout fits in the text view's height.
        sticker.settext("Hello Hello Hello Hello Hello Hello");
        idle();
        assertTrue(text.getTextSize() < fitted);
        assertTrue(text.getLayout().getHeight() <= text.getHeight());

        // Dragging moves the sticker through its x and y, not margins, by the (30, 20) delta.
        float x = sticker.getX(), y = sticker.getY();
        touch(sticker, MotionEvent.ACTION_DOWN, 200, 125);
        touch(sticker, MotionEvent.ACTION_MOVE, 230, 145);
        assertEquals(x + 30, sticker.getX(), 0.5f);
        assertEquals(y + 20, sticker.getY(), 0.5f);

        View scale = sticker.findViewWithTag("iv_scale");
        touch(scale, MotionEvent.ACTION_DOWN, 500, 500);
        float ax = (float) StickerView.getAnchorX(sticker), ay = (float) StickerView.getAnchorY(sticker);
        // Moving the handle from (100, 100) to (110, 110) off the anchor, along the diagonal,
        // enlarges the sticker to 410x260.
        touch(scale, MotionEvent.ACTION_DOWN, ax + 100, ay + 100);
        touch(scale, MotionEvent.ACTION_MOVE, ax + 110, ay + 110);
        assertEquals(410, sticker.getLayoutParams().width);
        assertEquals(260, sticker.getLayoutParams().height);
        // From the anchor the handle now points straight down, 90° against the earlier 45°
        // diagonal, so the sticker turns 45°.
        touch(scale, MotionEvent.ACTION_MOVE, ax, ay + 150);
        assertEquals(45f, sticker.getRotation(), 0.5f);

        find(sticker, StickerOpacityListener.class).performClick();
        assertEquals(View.VISIBLE, a.opacityShapeLayout.getVisibility());
        // Opacity 128 goes into the alpha of the text colour.
        a.opacitySeekBar.setProgress(128);
        assertEquals(128, Color.alpha(text.getCurrentTextColor()));
        // A tap on the sticker (EditTextClickListener) closes the opacity panel again.
        touch(sticker, MotionEvent.ACTION_DOWN, 200, 125);
        assertEquals(View.GONE, a.opacityShapeLayout.getVisibility());

        // Removing with the opacity panel open still hides the panel and brings the navigation
        // menu back.
        find(sticker, StickerOpacityListener.class).performClick();
        find(sticker, StickerRemoveListener.class).performClick();
        assertEquals(null, sticker.getParent());
        assertEquals(View.GONE, a.opacityShapeLayout.getVisibility());
        assertEquals(View.VISIBLE, a.navigationMenu.getVisibility());
    }
}
