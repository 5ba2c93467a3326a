/*
 * Keeps the crop window as a RectF in view coordinates and holds it inside limits, the box around
 * the image's mapped corners clipped to the view. CropImageView calls setBounds first and then
 * either resetWindow or setCropWindowRect, because both rely on the new limits. On ACTION_DOWN,
 * pick turns the touch into edge bits. Each ACTION_MOVE then moves or resizes the window by the
 * delta from the previous event and reports true to the listener. Release or cancel clears the
 * bits and reports false.
 */
package exito.photo.frame.horse.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window over the image: dims the outside, draws the border, corner handles and guidelines.
 * A drag inside moves the window, a drag on an edge or corner resizes it; the window stays inside
 * the image bounds (clipped to the view) and keeps the aspect ratio when it is fixed.
 */
public class CropOverlayView extends View {

    /**
     * Each move reports true; release and cancel each report false once.
     */
    public interface OnChangeListener {
        /** true while dragging, false when the drag ends. */
        void onCropWindowChanged(boolean inProgress);
    }

    /**
     * One bit per edge, so a corner is two bits (LEFT|TOP = 3). MOVE is all four bits, which pick
     * can never return for an edge hit, since it sets at most one horizontal and one vertical bit.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 15;

    private final RectF window = new RectF();
    /**
     * Box the window must stay inside; it is set by setBounds, read by resetWindow and enforced by
     * move and resize.
     */
    private final RectF limits = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both sizes scale with density. At density 2 the touch radius is 48 px and the smallest
     * window side is 80 px.
     */
    private final float touchRadius;
    private final float minSize;
    private CropImageOptions options = new CropImageOptions();
    private OnChangeListener listener;
    /** Edges being dragged (LEFT|TOP|RIGHT|BOTTOM bits, MOVE for the whole window), 0 when idle. */
    private int edges;
    /**
     * Position of the previous event. Every handled event updates it, the touch-down included, so
     * the first move is measured from where the finger landed.
     */
    private float lastX, lastY;

    public CropOverlayView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minSize = 40 * density;
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
        invalidate();
    }

    public void setCropWindowChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropWindowRect() {
        // Returns a copy, so CropImageView can map the rect in place without moving this window.
        return new RectF(window);
    }

    public void setCropWindowRect(RectF rect) {
        window.set(rect);
        invalidate();
    }

    /** The image's four mapped corners (x, y pairs) and the view size; the window is kept inside both. */
    public void setBounds(float[] bounds, int viewWidth, int viewHeight) {
        // The loop starts from the view size for the minimums and from 0 for the maximums over the
        // four x,y pairs. For example, corners spanning x 100..500 and y -50..650 in a 600×600
        // view give limits (100, 0, 500, 600) after clipping.
        float left = viewWidth, top = viewHeight, right = 0, bottom = 0;
        for (int i = 0; i < 8; i += 2) {
            left = Math.min(left, bounds[i]);
            right = Math.max(right, bounds[i]);
            top = Math.min(top, bounds[i + 1]);
            bottom = Math.max(bottom, bounds[i + 1]);
        }
        // The clip keeps the window on screen when the zoomed image is larger than the view.
        limits.set(Math.max(left, 0), Math.max(top, 0), Math.min(right, viewWidth), Math.min(bottom, viewHeight));
    }

    /** The largest window centred in the bounds (at the aspect ratio when it is fixed). */
    public void resetWindow() {
        float w = limits.width(), h = limits.height();
        if (options.fixAspectRatio) {
            // For example, a 4:3 ratio with 400×600 limits gives w = min(400, 600 × 4/3 = 800) =
            // 400 and h = 300, centred in the limits.
            float ratio = options.aspectRatioX / (float) options.aspectRatioY;
            w = Math.min(w, h * ratio);
            h = w / ratio;
        }
        window.set(limits.centerX() - w / 2, limits.centerY() - h / 2, limits.centerX() + w / 2, limits.centerY() + h / 2);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                edges = pick(x, y);
                // Returning false on the down event means this view gets no more events of that
                // gesture, so touches outside the window pass to views underneath.
                if (edges == 0) {
                    return false;
                }
                // Stops a scrolling parent from taking over the drag partway through.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (edges == MOVE) {
                    move(x - lastX, y - lastY);
                } else {
                    resize(x - lastX, y - lastY);
                }
                invalidate();
                listener.onCropWindowChanged(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                edges = 0;
                invalidate();
                listener.onCropWindowChanged(false);
                break;
            default:
                break;
        }
        // Stored after every event, so the next move's delta is measured from this event.
        lastX = x;
        lastY = y;
        return true;
    }

    private int pick(float x, float y) {
        float r = touchRadius;
        // Outside the window grown by r on each side, nothing is picked.
        if (x < window.left - r || x > window.right + r || y < window.top - r || y > window.bottom + r) {
            return 0;
        }
        // Left is tested before right and top before bottom, so they win when both are within r,
        // which happens once the window is narrower than 2r. For example, with r = 48, window.left
        // = 100 and a touch at x = 120 and 30 below the top, the result is LEFT|TOP, a corner.
        int e = Math.abs(x - window.left) < r ? LEFT : Math.abs(x - window.right) < r ? RIGHT : 0;
        e |= Math.abs(y - window.top) < r ? TOP : Math.abs(y - window.bottom) < r ? BOTTOM : 0;
        // Inside the grown window but away from every edge means the body was grabbed and the
        // whole window moves.
        return e == 0 ? MOVE : e;
    }

    private void move(float dx, float dy) {
        window.offset(dx, dy);
        // After the raw shift, any overshoot past the limits is pushed back. For example,
        // limits.left = 0 and window.left = -15 give +15 on x. While the window fits inside the
        // limits, at most one of each pair of terms is nonzero.
        window.offset(Math.max(limits.left - window.left, 0) + Math.min(limits.right - window.right, 0),
                Math.max(limits.top - window.top, 0) + Math.min(limits.bottom - window.bottom, 0));
    }

    /** Dragged edges follow the finger, the opposite edges stay; an undragged side stays centred. */
    private void resize(float dx, float dy) {
        boolean l = (edges & LEFT) != 0, t = (edges & TOP) != 0, r = (edges & RIGHT) != 0, b = (edges & BOTTOM) != 0;
        // Dragging the left edge grows the width as dx goes negative; dragging the right edge
        // grows it as dx goes positive.
        float w = window.width() + (l ? -dx : r ? dx : 0);
        float h = window.height() + (t ? -dy : b ? dy : 0);
        // Against a dragged edge, the room runs from the fixed opposite edge to the limit. With no
        // horizontal edge dragged, it is twice the nearer distance from the centre to a limit, so
        // the re-centred width still fits.
        float maxW = l ? window.right - limits.left : r ? limits.right - window.left
                : 2 * Math.min(window.centerX() - limits.left, limits.right - window.centerX());
        float maxH = t ? window.bottom - limits.top : b ? limits.bottom - window.top
                : 2 * Math.min(window.centerY() - limits.top, limits.bottom - window.centerY());
        if (options.fixAspectRatio) {
            float ratio = options.aspectRatioX / (float) options.aspectRatioY;
            // With a fixed ratio, a corner drag averages the width asked for by x with the width
            // implied by the new height, while an edge drag follows only its own axis. For
            // example, ratio 1 with w = 210 and h = 190 gives 200.
            w = (l || r) && (t || b) ? (w + h * ratio) / 2 : (l || r) ? w : h * ratio;
            // The floor at minSize is applied first and the room second, so the room wins when it
            // is smaller than minSize. maxH × ratio turns the height room into a width.
            w = Math.min(Math.max(w, minSize), Math.min(maxW, maxH * ratio));
            h = w / ratio;
        } else {
            w = Math.min(Math.max(w, minSize), maxW);
            h = Math.min(Math.max(h, minSize), maxH);
        }
        float left = l ? window.right - w : r ? window.left : window.centerX() - w / 2;
        float top = t ? window.bottom - h : b ? window.top : window.centerY() - h / 2;
        window.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // The four rects cover the area around the window without overlapping, leaving the window
        // itself undimmed.
        paint.setColor(0xAA000000);
        canvas.drawRect(0, 0, getWidth(), window.top, paint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, paint);
        paint.setColor(Color.WHITE);
        // Each corner square is half the touch radius wide and centred on its corner.
        float c = touchRadius / 4;
        for (int i = 0; i < 4; i++) {
            float x = i % 2 == 0 ? window.left : window.right, y = i < 2 ? window.top : window.bottom;
            canvas.drawRect(x - c, y - c, x + c, y + c, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(touchRadius / 12);
        canvas.drawRect(window, paint);
        // ON_TOUCH shows the thirds only while edges is nonzero. ACTION_UP clears edges and
        // invalidates, so the lines disappear on release.
        if (options.guidelines == CropImageView.Guidelines.ON || options.guidelines == CropImageView.Guidelines.ON_TOUCH && edges != 0) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 place the lines at one third and two thirds of each side.
                float x = window.left + window.width() * i / 3, y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, paint);
                canvas.drawLine(window.left, y, window.right, y, paint);
            }
        }
    }
}
