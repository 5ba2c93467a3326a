/*
 * From the settings screen, opens the privacy URL held in string resources through an ACTION_VIEW
 * intent, so whichever app handles the link shows it.
 */
package carnival.MitUtils;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.horse.R;
import exito.photo.frame.horse.activity.SettingsActivity;

public class PrivacyClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public PrivacyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a network connection the click does nothing and shows no message. startActivity
        // throws ActivityNotFoundException if no installed app can handle the link.
        if (ConnectivityReceiver.isConnected()) {
            String url = activity.getString(R.string.privacy_url);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            activity.startActivity(i);
        }
    }
}
