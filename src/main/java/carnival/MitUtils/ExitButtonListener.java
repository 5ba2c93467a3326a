package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.ExitActivity;

public class ExitButtonListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitButtonListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the privacy policy using the exit activity's context field.
        ExternalLinkUtils.openPrivacyPolicy(activity.context);
    }
}
