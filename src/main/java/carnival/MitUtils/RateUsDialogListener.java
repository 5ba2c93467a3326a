/*
 * Dialog button handler that calls the activity's rateHelper with rateContext and "3", prints any
 * exception it throws, and dismisses the dialog either way.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.FinalActivity;

public class RateUsDialogListener implements DialogInterface.OnClickListener {
    public final FinalActivity activity;

    public RateUsDialogListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.rateHelper.rate(activity.rateContext, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
