/*
 * Handles a tap on a shape row. First it checks that the edit layer holds more than one child and
 * that an image is selected. It then finds the shape item whose view id matches the activity's
 * selected one and records the tapped position as its mask. Finally it redraws that item's image
 * view with the edited bitmap cut by the mask, at the opacity slider's alpha.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import exito.photo.frame.horse.activity.EditActivity;

/**
 * Re-masks the selected photo with the tapped shape. The adapter holds the application context,
 * so the activity is reached through the row view, inflated from the list's context.
 */
public class ShapeItemClickListener implements View.OnClickListener {
    public final EditActivity.ShapeAdapter adapter;
    public final EditActivity.ShapeAdapter.ShapeViewHolder holder;

    public ShapeItemClickListener(EditActivity.ShapeAdapter adapter, EditActivity.ShapeAdapter.ShapeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        EditActivity activity = (EditActivity) holder.itemView.getContext();
        // getAdapterPosition gives -1 while the row is being removed or rebound; that case is
        // skipped below, as is the case of no selected shape (-1).
        int shape = holder.getAdapterPosition();
        if (activity.editLayer.getChildCount() == 1) {
            ToastUtils.show(activity.getApplicationContext(), "Please Add More Shape");
        } else if (!activity.imageSelected) {
            ToastUtils.show(activity.getApplicationContext(), "Please Tap to Select Image");
        } else if (activity.getSelectedShapeId() != -1 && shape != -1) {
            for (ShapeItem item : BitmapUtils.shapeItems) {
                if (item.getViewId() == activity.getSelectedShapeId()) {
                    item.setShapeIndex(shape);
                    activity.selectedShapeIndex = shape;
                    Bitmap masked = EditActivity.callMaskBitmap(activity, shape, item.getEditedBitmap());
                    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), masked);
                    drawable.setAlpha(activity.opacitySeekBar.getProgress());
                    item.getImageView().setBackground(drawable);
                }
            }
        }
    }
}
