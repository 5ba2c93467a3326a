/*
 * Dialog button handler that only closes the dialog, so the edit screen stays as it is.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.EditActivity;

public class EditDialogDismissListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditDialogDismissListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int whichButton) {
        dialog.dismiss();
    }
}
