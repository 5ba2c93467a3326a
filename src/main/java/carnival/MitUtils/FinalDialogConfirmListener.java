/*
 * Dialog button handler that first calls onDialogConfirmed on the activity and only then dismisses
 * the dialog, for any button index.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.FinalActivity;

public class FinalDialogConfirmListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public FinalDialogConfirmListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogConfirmed();
        dialog.dismiss();
    }
}
