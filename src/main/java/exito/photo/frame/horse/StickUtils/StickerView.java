/*
 * A FrameLayout whose first three children are 48-pixel corner handles, with the subclass's main
 * view added after them. The body and the scale handle each get their own StickerTouchListener for
 * this sticker, the delete handle a StickerRemoveListener and the opacity handle a
 * StickerOpacityListener. The gesture fields are kept per sticker and are reached only through the
 * static setters and getters, so listener code outside this class can read and write them. What
 * the opacity handle shows is left to the subclass through setTextOpacity.
 */
package exito.photo.frame.horse.StickUtils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import carnival.MitUtils.StickerOpacityListener;
import carnival.MitUtils.StickerRemoveListener;
import carnival.MitUtils.StickerTouchListener;
import exito.photo.frame.horse.R;

/**
 * A sticker box in the editor's sticker layer: the body is dragged, the scale handle resizes and
 * rotates it, and the delete and opacity handles act on it. Subclasses add the main view.
 */
public abstract class StickerView extends FrameLayout {
    /**
     * Side of each square handle in pixels, since LayoutParams sizes are pixels. StickerTextView
     * insets its text by HANDLE / 2 = 24 on every side, so the text stays clear of the corner
     * handles.
     */
    static final int HANDLE = 48;

    /**
     * Drag state: the last touch point, the view's position when the drag began, and the previous
     * touch point. Each sticker keeps its own copy, so gestures on two stickers never share
     * values.
     */
    private float dragLastX, dragLastY, viewStartX, viewStartY, prevTouchX, prevTouchY;
    private float originX, originY, currentTouchX, currentTouchY;
    /**
     * Scale state: the box size when scaling began and the anchor point. These are doubles, unlike
     * the float touch fields.
     */
    private double startWidth, startHeight, anchorX, anchorY;
    /**
     * The order is fixed: index 0 is delete, 1 is opacity and 2 is scale. The constructor wires
     * listeners by these indices.
     */
    private final View[] handles;

    public StickerView(Context context) {
        super(context);
        // Each handle() call adds its view as it is created, so the three handles are children
        // before any subclass view. StickerTextView inserts its text at index 0, so the handles
        // draw on top of it.
        handles = new View[]{handle(R.drawable.overlay_delete, Gravity.TOP | Gravity.LEFT),
                handle(R.drawable.overlay_opacity, Gravity.BOTTOM | Gravity.LEFT),
                handle(R.drawable.overlay_scale, Gravity.BOTTOM | Gravity.RIGHT)};
        // The body and the scale handle get the same listener class. Only their tags differ: this
        // one and "iv_scale" below.
        setTag("DraggableViewGroup");
        setOnTouchListener(new StickerTouchListener(this));
        handles[0].setOnClickListener(new StickerRemoveListener(this));
        handles[1].setOnClickListener(new StickerOpacityListener(this));
        handles[2].setTag("iv_scale");
        handles[2].setOnTouchListener(new StickerTouchListener(this));
    }

    /**
     * Builds one handle, adds it to this layout at the given corner with a HANDLE × HANDLE size,
     * and returns it. It needs getContext(), so it only works once the super constructor has run.
     */
    private View handle(int drawableId, int gravity) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(drawableId);
        addView(view, new LayoutParams(HANDLE, HANDLE, gravity));
        return view;
    }

    /**
     * Run for the opacity handle's action. StickerTextView hides its other panels and points the
     * opacity seek bar at the text.
     */
    public abstract void setTextOpacity();

    /**
     * Hides all three handles. GONE children are neither drawn nor touchable, so only the body
     * stays active.
     */
    public void setControlItemsHidden() {
        setHandlesVisibility(GONE);
    }

    public void setControlItemsVisible() {
        setHandlesVisibility(VISIBLE);
    }

    private void setHandlesVisibility(int visibility) {
        for (View handle : handles) {
            handle.setVisibility(visibility);
        }
    }

    /**
     * Does nothing here. StickerTextView does not override it either.
     */
    public void setScaled(boolean scaled) {
    }

    public void onRotated() {
    }

    public static void setDragLastX(StickerView v, float x) {
        v.dragLastX = x;
    }

    public static void setDragLastY(StickerView v, float y) {
        v.dragLastY = y;
    }

    public static float getDragLastX(StickerView v) {
        return v.dragLastX;
    }

    public static float getDragLastY(StickerView v) {
        return v.dragLastY;
    }

    public static void setViewStartX(StickerView v, float x) {
        v.viewStartX = x;
    }

    public static void setViewStartY(StickerView v, float y) {
        v.viewStartY = y;
    }

    public static float getViewStartX(StickerView v) {
        return v.viewStartX;
    }

    public static float getViewStartY(StickerView v) {
        return v.viewStartY;
    }

    public static void setPrevTouchX(StickerView v, float x) {
        v.prevTouchX = x;
    }

    public static void setPrevTouchY(StickerView v, float y) {
        v.prevTouchY = y;
    }

    public static float getPrevTouchX(StickerView v) {
        return v.prevTouchX;
    }

    public static float getPrevTouchY(StickerView v) {
        return v.prevTouchY;
    }

    public static void setStartWidth(StickerView v, double width) {
        v.startWidth = width;
    }

    public static void setStartHeight(StickerView v, double height) {
        v.startHeight = height;
    }

    public static void setOriginX(StickerView v, float x) {
        v.originX = x;
    }

    public static void setOriginY(StickerView v, float y) {
        v.originY = y;
    }

    /** The anchor is the scale centre that later moves are measured from. */
    public static void setAnchorX(StickerView v, double x) {
        v.anchorX = x;
    }

    public static void setAnchorY(StickerView v, double y) {
        v.anchorY = y;
    }

    public static double getAnchorX(StickerView v) {
        return v.anchorX;
    }

    public static double getAnchorY(StickerView v) {
        return v.anchorY;
    }

    public static void setCurrentTouchX(StickerView v, float x) {
        v.currentTouchX = x;
    }

    public static void setCurrentTouchY(StickerView v, float y) {
        v.currentTouchY = y;
    }

    /**
     * Euclidean distance between two points, using Math.hypot, which avoids overflow in the
     * intermediate squares. For example, (0,0) to (3,4) gives 5. The sticker argument plays no
     * part in the result.
     */
    public static double getDistance(StickerView v, double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
