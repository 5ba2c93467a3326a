/*
 * Dialog button handler that only closes the dialog, leaving the creation viewer and its current
 * photo untouched.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.CreationViewActivity;

public class CreationDialogDismissListener implements DialogInterface.OnClickListener {
    public final CreationViewActivity activity;

    public CreationDialogDismissListener(final CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
