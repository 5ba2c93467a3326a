/*
 * Holds the add-text activity but acts only on the dialog it is attached to, closing it without
 * passing the entered text on.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.AddtextActivity;

// Just dismiss the add-text dialog
public class CancelListener implements DialogInterface.OnClickListener {
    public final AddtextActivity activity;

    public CancelListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
