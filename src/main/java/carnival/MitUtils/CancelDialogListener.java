/*
 * Negative-button handler for a dialog on the creations screen. It only dismisses the dialog, so
 * choosing it leaves the creations as they are.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.CreationActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final CreationActivity activity;

    public CancelDialogListener(CreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
