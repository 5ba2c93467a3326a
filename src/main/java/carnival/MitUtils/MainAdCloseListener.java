/*
 * Ad listener for MainActivity that holds back navigation until the ad closes. The activity's
 * pendingAction picks the destination: 1 opens CreationActivity, 2 opens SettingsActivity, 3 opens
 * the image picker, and any other value goes nowhere.
 */
package carnival.MitUtils;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.CreationActivity;
import exito.photo.frame.horse.activity.MainActivity;
import exito.photo.frame.horse.activity.SettingsActivity;

public class MainAdCloseListener extends AdListener {
    public final MainActivity activity;

    public MainAdCloseListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        if (activity.pendingAction == 1) {
            Intent intent = new Intent(activity.getApplicationContext(), CreationActivity.class);
            activity.startActivity(intent);
        } else if (activity.pendingAction == 2) {
            Intent i = new Intent(activity.getApplicationContext(), SettingsActivity.class);
            activity.startActivity(i);
        } else if (activity.pendingAction == 3) {

            // The picker starts with request code 100. It uses single selection, a limit of 10,
            // cropping on and free crop off, and begins with the activity's current selection.
            ImagePicker.with(activity)
                    .setShowCamera(true)
                    .setMultipleMode(false)
                    .setFolderLabel("Album")
                    .setFreeCrop(false)
                    .setSelectedImages(MainActivity.getSelectedImages(activity))
                    .setLimit(10)
                    .setLimitMessage("#26a69a")
                    .setPath("#ffffff")
                    .setCropEnabled(true)
                    .setRequestCode(100)
                    .setFolderMode(true)
                    .start();
        }
        // This runs for every pendingAction value, including those that start nothing, so
        // MainActivity.loadInterstitial is called after each close.
        MainActivity.loadInterstitial(activity);
    }
}
