/*
 * Tap handler for one creation thumbnail. It reads the adapter's activity and the holder's current
 * position at tap time, so an item that has moved opens at its new place.
 */
package carnival.MitUtils;

import android.content.Intent;
import android.view.View;

import exito.photo.frame.horse.activity.CreationActivity;
import exito.photo.frame.horse.activity.CreationViewActivity;

public class ItemClickListener implements View.OnClickListener {
    public final CreationActivity.SelectableGalleryAdapter adapter;
    public final CreationActivity.SelectableGalleryAdapter.ImageHolder holder;

    public ItemClickListener(CreationActivity.SelectableGalleryAdapter adapter,
                             CreationActivity.SelectableGalleryAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * In selection mode a tap toggles the item; otherwise the viewer opens at this position.
     */
    @Override
    public void onClick(View view) {
        CreationActivity activity = adapter.activity;
        int position = holder.getAdapterPosition();
        // A visible selection toolbar is what marks selection mode; no separate flag is kept.
        if (activity.selectionToolbar.getVisibility() == View.VISIBLE) {
            CreationActivity.callToggleSelection(activity, position);
        } else {
            Intent intent = new Intent(activity, CreationViewActivity.class);
            intent.putExtra("position", position);
            // The viewer gets the whole path array, its length and the start position. For
            // example, position 2 with five paths opens the third file.
            intent.putExtra("filepath", activity.filePaths);
            intent.putExtra("size", activity.filePaths.length);
            activity.startActivity(intent);
        }
    }
}
