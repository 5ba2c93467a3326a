/*
 * The 2000 ms timer is posted whether or not the ad loads. When it fires, SplashRunnable runs on
 * the main thread. openNextScreen starts SplashActivity and finishes this screen, so back does not
 * return to the splash.
 */
package exito.photo.frame.horse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.SplashAdListener;
import carnival.MitUtils.SplashRunnable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.horse.R;

/**
 * Launcher: shows the splash, loads an interstitial, and after the splash delay shows the ad (if loaded)
 * before opening the start screen.
 */
public class NewSplashActivity extends AppCompatActivity {

    /**
     * 2000 ms, that is two seconds, read through getSplashDelay.
     */
    private static final long SPLASH_DELAY_MILLIS = 2000;

    public InterstitialAd interstitialAd;

    public static long getSplashDelay() {
        return SPLASH_DELAY_MILLIS;
    }

    public static void openNextScreen(NewSplashActivity activity) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_splash);
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new SplashAdListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // The main looper makes the runnable run on the UI thread after the delay, even if no ad
        // ever loaded.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashRunnable(this), getSplashDelay());
    }
}
