/*
 * Drives the app's start path under Robolectric against a local app-list service, whose port is
 * read from the app's service_url string so the app's requests reach it. The splash activity is
 * built and printed, then the main looper's clock is advanced so a start scheduled by the splash
 * within that span runs. The started intent is turned into its own activity, the looper is drained
 * in short rounds, and the reached screen and any showing dialog are printed by walking their view
 * trees. The server is stopped in finally, so a failing step does not leave the port bound.
 */
package exito.photo.frame.horse.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appservice.AppListServer;
import exito.photo.frame.horse.R;
import exito.photo.frame.horse.activity.NewSplashActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of a start (README): starts the service stand-in, launches the launcher screen under
 * Robolectric, lets the splash pass and prints the screen reached with its visible texts.
 * Run: mvn -q test -Dtest=StartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.service_url)).getPort();
        AppListServer server = AppListServer.start(port, AppListServer.DEFAULT_DATA);
        try {
            Activity splash = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
            print(splash);
            // Three splash delays leave slack for a start posted a little after one delay; idleFor
            // runs only tasks due within the span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * NewSplashActivity.getSplashDelay()));
            // Robolectric records started intents instead of launching them, so the next screen is
            // built by hand from this intent.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // 300 rounds of 10 ms give other threads about three seconds to post results, each
            // round draining what they posted.
            for (int i = 0; i < 300; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            print(screen);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog on top:");
                printTexts(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
