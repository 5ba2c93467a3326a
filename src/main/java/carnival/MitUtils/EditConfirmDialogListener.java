/*
 * On confirming, clears the edit screen's shape, sticker and clip-art controls, merges the edit
 * and sticker layers into one bitmap, and opens the final screen.
 */
package carnival.MitUtils;

import android.content.DialogInterface;
import android.content.Intent;

import exito.photo.frame.horse.activity.EditActivity;
import exito.photo.frame.horse.activity.FinalActivity;

public class EditConfirmDialogListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditConfirmDialogListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {

        activity.clearShapeControls();
        activity.hideStickerControls();
        activity.clearClipArtControls();
        // The merged bitmap goes into the static BitmapUtils.finalBitmap rather than into the
        // Intent, which carries no extras, so it has to be set before startActivity runs.
        BitmapUtils.finalBitmap = BitmapUtils.combine(activity.editLayer, activity.stickerLayer);
        activity.startActivity(new Intent(activity, FinalActivity.class));
        dialog.dismiss();
    }
}
