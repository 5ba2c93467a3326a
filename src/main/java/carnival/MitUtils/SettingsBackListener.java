/*
 * Click handler that closes the settings activity with finish(), returning to the screen below it
 * in the task.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.SettingsActivity;

public class SettingsBackListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public SettingsBackListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
