/*
 * Dialog button handler with the same effect as DialogCancelListener: whichever button is pressed,
 * the dialog is dismissed and no activity method runs.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.FinalActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public DialogDismissListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
