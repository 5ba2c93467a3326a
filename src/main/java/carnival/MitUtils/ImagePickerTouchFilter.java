package carnival.MitUtils;

import android.view.View;

/**
 * Asked before a tap selects an image; true means the image may be selected.
 */
public interface ImagePickerTouchFilter {
    boolean canSelect(View view, int position, boolean checked);
}
