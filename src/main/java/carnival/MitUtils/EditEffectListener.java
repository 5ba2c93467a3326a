/*
 * Applies the chosen effect to the selected shape on the edit screen, masks the result to the
 * shape, and redraws that shape's image view with it at the current opacity.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import exito.photo.frame.horse.activity.EditActivity;

public class EditEffectListener implements EffectSelector.OnEffectSelectedListener {
    public final EditActivity activity;

    public EditEffectListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEffectSelected(int index) {
        ShapeItem item;
        final int selectedShapeId = activity.getSelectedShapeId();
        // Checks run in this order: a layer with only one child shows "Please Add More Shape",
        // then no tapped image shows "Please Tap to Select Image", and only after both is a
        // selected shape id other than -1 processed.
        if(activity.editLayer.getChildCount()==1){
            ToastUtils.show(activity.getApplicationContext(), "Please Add More Shape");
        }else if(!activity.imageSelected){
            ToastUtils.show(activity.getApplicationContext(), "Please Tap to Select Image");
        }else if (selectedShapeId != -1) {
            for(int j = 0; j < BitmapUtils.shapeItems.size(); j++){
                // Every shape whose view id equals the selected id is updated, not just the first
                // one found.
                if(BitmapUtils.shapeItems.get(j).getViewId()==selectedShapeId){
                    item= BitmapUtils.shapeItems.get(j);
                    // A fresh mutable ARGB_8888 copy of originalBitmap replaces editedBitmap only
                    // when editedBitmap is already non-null, so in that case the effect starts
                    // from the original rather than stacking on earlier effects.
                    if (activity.editedBitmap != null){
                        activity.editedBitmap = activity.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    // EffectFragment.a is called only for indices up to 33; for larger indices
                    // editedBitmap is used as it stands.
                    if (index <= 33){
                        EffectFragment.a(index, activity.editedBitmap);
                    }
                    BitmapUtils.shapeItems.get(j).setEdited(activity.editedBitmap);
                    activity.cachedBitmap = EditActivity.callMaskBitmap(activity,item.getShapeIndex(), item.getEditedBitmap());
                    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),activity.cachedBitmap);
                    final ImageView imageView = item.getImageView();
                    imageView.setBackground(null);
                    imageView.setBackground(drawable);
                    // The drawable alpha takes the opacity seek bar's progress directly, so that
                    // progress is read as a value in Drawable's 0 to 255 alpha range.
                    imageView.getBackground().setAlpha(activity.opacitySeekBar.getProgress());
                    imageView.invalidate();

                    // The drawable keeps its own reference to the masked bitmap, so clearing the
                    // activity's cached, masked and shape-mask fields here does not blank the
                    // view.
                    if(activity.cachedBitmap!=null) {
                        activity.cachedBitmap = null;
                        activity.maskedBitmap = null;
                        activity.shapeMaskBitmap = null;
                    }
                }
            }
        }
    }
}
