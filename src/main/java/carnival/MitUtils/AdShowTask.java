/*
 * Runs after the splash delay and shows the activity's interstitial ad if it has loaded by then.
 * If it has not loaded, it moves straight on to the next screen.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.activity.NewSplashActivity;

public class AdShowTask implements Runnable {

    public final SplashRunnable task;

    public AdShowTask(SplashRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.interstitialAd.isLoaded()) {
            task.activity.interstitialAd.show();
        } else {
            NewSplashActivity.openNextScreen(task.activity);
        }
    }
}
