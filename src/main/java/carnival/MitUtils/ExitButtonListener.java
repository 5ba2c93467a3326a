package carnival.MitUtils;

import android.content.Context;
import android.view.View;

import exito.photo.frame.horse.activity.ExitActivity;

public class ExitButtonListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitButtonListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the privacy policy using the exit activity's context field, cast to Context.
        ExternalLinkUtils.openPrivacyPolicy((Context) activity.context);
    }
}
