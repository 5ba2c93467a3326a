/*
 * Dialog button handler that deletes the photo currently shown in the creation viewer and then
 * closes the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.CreationViewActivity;

public class CreationDialogConfirmListener implements DialogInterface.OnClickListener {
    public final CreationViewActivity activity;

    public CreationDialogConfirmListener(final CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Deletion runs first, while the dialog is still showing, and the dialog is dismissed
        // afterwards.
        CreationViewActivity.callDeleteCurrentPhoto(activity);
        dialog.dismiss();
    }
}
