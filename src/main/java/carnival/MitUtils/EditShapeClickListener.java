/*
 * Handles a tap on a shape view. It marks an image as selected for the effect handler, hides the
 * other controls, and swaps the opacity panel back for the navigation menu. It then loads the
 * tapped shape's original bitmap and shape index into the edit screen.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.EditActivity;

public class EditShapeClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditShapeClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {

        // The flag is set before the lookup, so it becomes true even when no shape matches the
        // tapped view.
        activity.imageSelected = true;
        EditActivity.callHideAllControls(activity);
        // The opacity panel is hidden and the navigation menu restored only when the panel is
        // showing.
        if (activity.opacityShapeLayout.getVisibility() == View.VISIBLE) {
            activity.opacityShapeLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }

        // Finds the shape whose view id matches the clicked view. If several shapes match, the last
        // one wins.
        for (int i = 0; i < BitmapUtils.shapeItems.size(); i++) {
            if (BitmapUtils.shapeItems.get(i).getViewId() == view.getId()) {
                activity.setSelectedShapeId(view.getId());
                ShapeItem item = BitmapUtils.shapeItems.get(i);
                activity.originalBitmap = item.getOriginalBitmap();
                activity.selectedShapeIndex = item.getShapeIndex();
            }
        }
    }
}
