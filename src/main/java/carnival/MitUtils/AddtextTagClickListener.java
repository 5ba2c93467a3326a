/*
 * Applies the color held in the clicked view's tag to the text being edited in AddtextActivity.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.AddtextActivity;

public class AddtextTagClickListener implements View.OnClickListener {

    public final AddtextActivity activity;

    public AddtextTagClickListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer, since the cast unboxes it; a non-Integer tag throws
        // ClassCastException and a null tag throws NullPointerException.
        final int color = (int) (v.getTag());
        AddtextActivity.applyTextColorFrom(activity, color);
    }
}
