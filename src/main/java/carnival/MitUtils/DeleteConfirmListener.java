/*
 * Positive-button handler for the delete dialog on the creations screen. It asks CreationActivity
 * to delete the selected items and then closes the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.CreationActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CreationActivity activity;

    public DeleteConfirmListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CreationActivity.callDeleteSelected(activity);
        dialog.dismiss();
    }
}
