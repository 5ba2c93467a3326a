/*
 * Dialog button handler for FinalActivity dialogs. Any press, whatever its which index, dismisses
 * the dialog and triggers no further action.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.FinalActivity;

// Just dismiss the dialog
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public DialogCancelListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
