/*
 * Fits the text to the view by a binary search on pixel size. Each time the text changes or the
 * view is measured, fitText copies the current paint and the available space into fields, which
 * the static getters expose together with the line spacing.
 */
package exito.photo.frame.horse.StickUtils;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import carnival.MitUtils.TextSizeCalculator;

/**
 * A TextView whose text size is the largest (between MIN and MAX px) at which the text fits the
 * view, found by a binary search over TextSizeCalculator.
 */
public class AutoResizeTextView extends TextView {
    private static final int MIN_TEXT_SIZE = 8, MAX_TEXT_SIZE = 400;

    public interface SizeChecker {
        /** Returns -1 when the text fits availableSpace at this size, 1 when it is too big. */
        int calculate(int size, RectF availableSpace);
    }

    private final RectF textRect = new RectF();
    private final RectF availableSpace = new RectF();
    private final TextPaint textPaint = new TextPaint();
    private final SizeChecker sizeChecker = new TextSizeCalculator(this);
    private int widthLimit;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public static TextPaint getTextPaint(AutoResizeTextView v) {
        return v.textPaint;
    }

    public static RectF getTextRect(AutoResizeTextView v) {
        return v.textRect;
    }

    public static int getWidthLimit(AutoResizeTextView v) {
        return v.widthLimit;
    }

    public static float getSpacingMult(AutoResizeTextView v) {
        return v.getLineSpacingMultiplier();
    }

    public static float getSpacingAdd(AutoResizeTextView v) {
        return v.getLineSpacingExtra();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Before the first measure getMeasuredWidth() is 0, so fitText returns at once; this is
        // why the call from TextView's constructor never reaches the fields.
        fitText(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits before super.onMeasure so the measure uses the new size; a spec size of 0 leaves
        // the size unchanged.
        fitText(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void fitText(int viewWidth, int viewHeight) {
        // Also reached from TextView's constructor, before this class's fields exist.
        int width = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int height = viewHeight - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // With no positive room, the text size is left as it is.
        if (width <= 0 || height <= 0) {
            return;
        }
        widthLimit = width;
        textPaint.set(getPaint());
        availableSpace.set(0, 0, width, height);
        // Example, when sizes up to 57 fit: mids 204, 105, 56 (fits), 80, 68, 62, 59, 57 (fits),
        // 58, ending with best = 57. If no size fits, best stays at 8.
        int lo = MIN_TEXT_SIZE, hi = MAX_TEXT_SIZE, best = MIN_TEXT_SIZE;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (sizeChecker.calculate(mid, availableSpace) < 0) {
                best = mid;
                lo = mid + 1;
            } else {
                hi = mid - 1;
            }
        }
        // Calls super directly with pixel units so the chosen size is not converted from sp.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }
}
