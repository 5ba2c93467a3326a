/*
 * Dialog button handler for "remind me later": on the first click it records the current time and
 * sets the remind flag in AppPrefs, then closes the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.SplashActivity;

public final class RemindDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the first click records the time, while the value is still 0; later clicks keep the
        // original time, so the wait is counted from that first click.
        if (SplashActivity.getRemindLaterMillis() == 0L) {
            SplashActivity.setRemindLaterMillis(System.currentTimeMillis());
            AppPrefs.getInstance()
                    .putLong(
                            "date_first_launch",
                            SplashActivity.getRemindLaterMillis());
            AppPrefs.getInstance().putBoolean("is_remind_me_later", true);
        }
        // The dialog closes whether or not anything was recorded.
        dialog.dismiss();
    }

}
