/*
 * Opens the default external link when the view is clicked.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.SplashActivity;

public class SplashNavClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashNavClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ExternalLinkUtils.openDefaultLink(activity.activity);
    }
}
