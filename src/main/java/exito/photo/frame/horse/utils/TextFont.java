/*
 * A text view that swaps in one bundled font whenever it is inflated from layout attributes.
 */
package exito.photo.frame.horse.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import exito.photo.frame.horse.R;

public class TextFont extends AppCompatTextView {


    public TextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(attrs);
    }

    public TextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    public TextFont(Context context) {
        super(context);
        // With null attributes nothing is applied, so code-built instances keep the default
        // typeface.
        applyTypeface(null);
    }

    private void applyTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            // The font name is fixed, whatever the layout sets.
            String fontName = "Typo_Round_Bold_Demo.otf";
            // Reads the font from the app's assets folder on each inflation, and throws if the
            // file is absent.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));
            attributes.recycle();
        }

    }
}
