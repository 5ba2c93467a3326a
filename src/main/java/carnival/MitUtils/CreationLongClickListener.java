/*
 * Long-pressing a gallery item switches the creation screen into selection mode, swaps the default
 * toolbar for the selection toolbar, and toggles the pressed item's selection.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.CreationActivity;

public class CreationLongClickListener implements View.OnLongClickListener {
    public final CreationActivity.SelectableGalleryAdapter owner;

    public CreationLongClickListener(final CreationActivity.SelectableGalleryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        //enter selection mode
        owner.activity.selectionMode = true;
        owner.activity.defaultToolbar.setVisibility(View.GONE);
        owner.activity.selectionToolbar.setVisibility(View.VISIBLE);

        //call to select this item
        int currentIndex = CreationActivity.getRecyclerView(owner.activity).getChildAdapterPosition(view);
        CreationActivity.callToggleSelection(owner.activity, currentIndex);
        // Returning true consumes the long press, so the view does not also fire a normal click
        // for it.
        return true;
    }
}
