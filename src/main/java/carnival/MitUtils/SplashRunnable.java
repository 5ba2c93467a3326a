/*
 * First splash step: shows the interstitial at once if it has loaded. Otherwise it waits the
 * splash delay once more and hands over to AdShowTask, which moves on if the ad is still not
 * ready.
 */
package carnival.MitUtils;

import android.os.Handler;

import exito.photo.frame.horse.activity.NewSplashActivity;

public class SplashRunnable implements Runnable {

    public final NewSplashActivity activity;

    public SplashRunnable(NewSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            // new Handler() binds to the current thread's looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new AdShowTask(this), NewSplashActivity.getSplashDelay());
        }
    }
}
