package carnival.MitUtils;

import android.graphics.Typeface;
import android.view.View;

import exito.photo.frame.horse.activity.AddtextActivity;

public class TypefaceClickListener implements View.OnClickListener {

    public final AddtextActivity activity;
    public final int position;

    public TypefaceClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.typefacePos = position;
        // The position must index BitmapUtils.styleFonts. The font is loaded from the "style/"
        // assets on every click and is not cached here.
        activity.previewTextView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "style/" + BitmapUtils.styleFonts[position]));
    }
}
