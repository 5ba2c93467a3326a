/*
 * Each frame cell gets its own listener holding a fixed position. On a tap, that position becomes
 * the activity's frameIndex before the frame at that position is shown.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.EditActivity;

/** Shows the tapped frame behind the photos. */
public class FrameItemClickListener implements View.OnClickListener {
    public final EditActivity.FrameAdapter adapter;
    public final int position;

    public FrameItemClickListener(EditActivity.FrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be the EditActivity itself, or this cast throws
        // ClassCastException.
        EditActivity activity = (EditActivity) adapter.context;
        activity.frameIndex = position;
        EditActivity.callShowBitmap(activity, position);
    }
}
