/*
 * Size test for an auto-resizing text view: for a candidate size, it measures the view's text and
 * reports whether it fits the given space. The text paint's size is set to the candidate, and the
 * view's shared text rectangle is filled with the measured width and height. Each call therefore
 * changes the paint and rectangle the view itself uses.
 */
package carnival.MitUtils;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

import exito.photo.frame.horse.StickUtils.AutoResizeTextView;

public class TextSizeCalculator implements AutoResizeTextView.SizeChecker {

    public final AutoResizeTextView textView;

    public TextSizeCalculator(AutoResizeTextView textView) {
        this.textView = textView;
    }

    // Returns -1 when the text fits into availableSpace at the given size, 1 otherwise
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int calculate(int size, RectF availableSpace) {
        int result;
        // Side effect: the last size tried stays on the view's paint.
        AutoResizeTextView.getTextPaint(textView).setTextSize(size);
        String text = textView.getText().toString();

        // A single line is measured as font spacing high by raw text width, with no wrapping.
        boolean singleline = textView.getMaxLines() == 1;
        if (singleline) {
            AutoResizeTextView.getTextRect(textView).bottom = AutoResizeTextView.getTextPaint(textView).getFontSpacing();
            AutoResizeTextView.getTextRect(textView).right = AutoResizeTextView.getTextPaint(textView).measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, AutoResizeTextView.getTextPaint(textView), AutoResizeTextView.getWidthLimit(textView), Layout.Alignment.ALIGN_NORMAL, AutoResizeTextView.getSpacingMult(textView), AutoResizeTextView.getSpacingAdd(textView), true);

            // Too many wrapped lines fail at once, before height is checked. A max-lines value of
            // -1 skips this check.
            if (textView.getMaxLines() != -1 && layout.getLineCount() > textView.getMaxLines()) {
                return 1;
            }

            AutoResizeTextView.getTextRect(textView).bottom = layout.getHeight();

            // Width is the widest wrapped line, not the width limit. For example, lines of 120 and
            // 180 px give 180.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int) layout.getLineWidth(i);
                }
            }
            AutoResizeTextView.getTextRect(textView).right = maxWidth;
        }

        // Placing the rectangle at (0, 0) makes contains() compare sizes. For example, 180 by 60
        // of text fits a space spanning 0,0 to 200,80.
        AutoResizeTextView.getTextRect(textView).offsetTo(0, 0);

        if (availableSpace.contains(AutoResizeTextView.getTextRect(textView))) {
            result = -1;
        } else {
            result = 1;
        }

        return result;
    }
}
