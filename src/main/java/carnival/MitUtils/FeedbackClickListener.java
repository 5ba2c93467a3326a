/*
 * Click handler that opens feedback through ExternalLinkUtils, using the settings activity's
 * context field.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.SettingsActivity;

public class FeedbackClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public FeedbackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ExternalLinkUtils.openFeedback(activity.context);
    }
}
