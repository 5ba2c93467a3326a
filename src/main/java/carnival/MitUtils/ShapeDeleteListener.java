/*
 * Deletes a shape sticker when its delete control is clicked, unless the shape is locked. It
 * clicks the parent layout and removes the shape's layout from it. It then drops the matching
 * entry from the shared BitmapUtils.shapeItems list by comparing view ids.
 */
package carnival.MitUtils;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.horse.ShapeUtils.ShapeView;

public class ShapeDeleteListener implements View.OnClickListener {

    public final ShapeView shapeView;

    public ShapeDeleteListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @Override
    public void onClick(View v) {
        if (!shapeView.locked) {
            // The parent must be a RelativeLayout, and it is clicked before the shape's layout is
            // removed from it.
            shapeView.parentLayout = (RelativeLayout) shapeView.getParent();
            shapeView.parentLayout.performClick();
            shapeView.parentLayout.removeView(shapeView.shapeLayout);

            // The size is read before the entry is removed, so a size of 1 means the last shape is
            // going: the navigation menu comes back and the shape and effect panels close.
            if (BitmapUtils.shapeItems.size() == 1) {
                shapeView.navigationMenu.setVisibility(View.VISIBLE);
                shapeView.shapePanel.setVisibility(View.GONE);
                shapeView.effectPanel.setVisibility(View.GONE);

            }
            if (BitmapUtils.shapeItems.size() != 0) {
                for (int i = 0; i < BitmapUtils.shapeItems.size(); i++) {
                    if (BitmapUtils.shapeItems.get(i).getViewId() == shapeView.shapeLayout.getId()) {
                        BitmapUtils.shapeItems.remove(i);
                    }

                }
            } else {
                BitmapUtils.shapeItems.clear();
                Log.e(" ShapeView Else Size", "0");
            }
        }
    }
}
