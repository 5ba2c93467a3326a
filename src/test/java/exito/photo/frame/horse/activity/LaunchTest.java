/*
 * Drives the app's launch screens (splash, start, exit, trending and settings) under Robolectric
 * and checks which activity or view intent each one starts. An app-list server is started before
 * each test on the port of the app's own service URL and stopped after it. Helpers take started
 * intents from the shadow application one at a time, so each assertion uses up the next started
 * intent in order. Slow loads are waited for with await, which polls while draining the main
 * looper. Static state kept by SplashActivity is reset in setup so one test's update dialog can't
 * leak into the next.
 */
package exito.photo.frame.horse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import appservice.AppListServer;
import carnival.MitUtils.AppPrefs;
import com.google.android.gms.ads.InterstitialAd;
import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.horse.R;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Prefix of the store-page URL the app opens for a package; tests append the expected package
     * name.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private AppListServer server;

    @Before
    public void startService() throws Exception {
        // The server must listen on the port the app reads from its service_url resource, so the
        // app's requests reach it with no other wiring.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.service_url)).getPort();
        server = AppListServer.start(port, AppListServer.DEFAULT_DATA);
        // SplashActivity keeps these in statics that outlive an activity, so they are reset here
        // before every launch.
        SplashActivity.setRemindLaterMillis(0);
        SplashActivity.updateDialog = null;
    }

    @After
    public void stopService() {
        // Stops the server started in setup, so the next test can start one on the same port
        // again.
        server.stop();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, and drains the main looper each
     * round so results posted to it are delivered; fails if the condition is still false at the
     * end.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Removes and returns the oldest started intent not yet taken, or null if there is none, so
     * consecutive calls walk through starts in order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Compares only the target class name, not extras or flags.
     */
    private static void assertOpened(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    private static void assertViewed(String url) {
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static String privacyUrl() {
        return RuntimeEnvironment.getApplication().getString(R.string.privacy_url);
    }

    /**
     * With no active network info the app sees no connection; tests use this to check
     * network-gated actions.
     */
    private static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static <T extends android.app.Activity> T launch(Class<T> screen) {
        // setup() runs the lifecycle through create, start and resume and makes the activity
        // visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static boolean dialogShowing() {
        // The dialog is read from a static field, so tests can see it without a handle on the
        // activity that showed it.
        return SplashActivity.updateDialog != null && SplashActivity.updateDialog.isShowing();
    }

    @Test
    public void splashShowsAdThenOpensStartScreen() {
        NewSplashActivity splash = launch(NewSplashActivity.class);
        // Advancing the clock by exactly one splash delay fires the delayed start of the start
        // screen, which also finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewSplashActivity.getSplashDelay()));
        assertOpened(SplashActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutLoadedAdWaitsOneMoreDelay() {
        NewSplashActivity splash = launch(NewSplashActivity.class);
        // Swapping in a new, never-loaded ad means the first delay passes with nothing started;
        // only a second delay opens the start screen.
        splash.interstitialAd = new InterstitialAd(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewSplashActivity.getSplashDelay()));
        assertNull(next());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewSplashActivity.getSplashDelay()));
        assertOpened(SplashActivity.class);
    }

    @Test
    public void startScreenShowsServiceAppsAndOpensItsLinks() throws Exception {
        SplashActivity a = launch(SplashActivity.class);
        // The grid turns visible only after the server's app list has arrived, so the test waits
        // instead of asserting at once.
        await(() -> a.adsGridView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.adsTextLayout.getVisibility());
        assertEquals(3, a.adsGridView.getAdapter().getCount());
        View row = a.adsGridView.getAdapter().getView(0, null, a.adsGridView);
        assertEquals("Sample Collage Maker", ((TextView) row.findViewById(R.id.txt_grid_appname)).getText().toString());
        // Clicking position 1, the second app, opens that app's store page.
        a.adsGridView.performItemClick(row, 1, 1);
        assertViewed(STORE + "com.example.photoeditor");
        // Each click is checked right away because next() takes intents in order; clicks and
        // assertions must stay paired.
        a.startButton.performClick();
        assertOpened(MainActivity.class);
        a.privacyButton.performClick();
        assertViewed(privacyUrl());
        a.trendingButton.performClick();
        assertOpened(TrendingAppActivity.class);
        a.privacyLink.performClick();
        assertViewed(privacyUrl());
    }

    @Test
    public void updateDialogWaitsSevenDaysAfterRemindLater() throws Exception {
        launch(SplashActivity.class);
        await(LaunchTest::dialogShowing);
        SplashActivity.updateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // "Remind later" stores a preference flag; the static dialog is then cleared so a later
        // launch's dialog, if any, can be seen.
        assertTrue(AppPrefs.getInstance().getBoolean("is_remind_me_later"));
        SplashActivity.updateDialog = null;

        SplashActivity again = launch(SplashActivity.class);
        // updateFlag marks a finished version check; the dialog still being null shows the
        // remind-later choice suppressed it.
        await(() -> again.updateFlag);
        assertNull(SplashActivity.updateDialog);

        // Moving the first-launch date back 8 days passes the seven-day wait, so the next launch
        // shows the dialog again and accepting opens the app's own store page.
        AppPrefs.getInstance().putLong("date_first_launch", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        SplashActivity later = launch(SplashActivity.class);
        await(LaunchTest::dialogShowing);
        SplashActivity.updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertViewed(STORE + later.getPackageName());
    }

    @Test
    public void serviceDownLeavesStartScreenWithoutGridOrDialog() throws Exception {
        // Stopping the server before launch makes both the app-list load and the version check
        // fail.
        server.stop();
        SplashActivity a = launch(SplashActivity.class);
        // Waits for one log line under the loader's tag plus a "version check failed" line, so
        // both failed requests have been handled before asserting.
        await(() -> ShadowLog.getLogsForTag("AdsListLoader").size() == 1
                && ShadowLog.getLogsForTag("TAG").stream().anyMatch(l -> l.msg.startsWith("version check failed")));
        assertEquals(View.GONE, a.adsGridView.getVisibility());
        assertNull(SplashActivity.updateDialog);
    }

    @Test
    public void backShowsAdThenExitWhoseYesClosesStartScreen() {
        SplashActivity a = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Both back presses start the exit screen.
        a.onBackPressed();
        assertOpened(ExitActivity.class);
        a.onBackPressed();
        assertOpened(ExitActivity.class);
        // Robolectric does not launch started intents, so the exit screen is built by hand; its
        // yes button is expected to finish both it and the start screen.
        ExitActivity exit = launch(ExitActivity.class);
        exit.findViewById(R.id.btn_exit_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(a.isFinishing());
    }

    private static void menuClick(ExitActivity exit, int position) {
        exit.findViewById(R.id.btn_exit_more).performClick();
        // The overflow menu is the content of the latest popup window; clicking an item then
        // draining the looper runs its action.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exitScreenListsAppsAndItsMenuNeedsNetworkForStoreLinks() throws Exception {
        ExitActivity exit = launch(ExitActivity.class);
        await(() -> exit.appsGridView.getAdapter() != null);
        // Position 2 is the third app from the server's data.
        exit.appsGridView.performItemClick(null, 2, 2);
        assertViewed(STORE + "com.example.stickers");
        exit.findViewById(R.id.btn_exit_privacy).performClick();
        assertViewed(privacyUrl());
        menuClick(exit, 0);
        assertViewed(exit.getString(R.string.more_apps_url));
        menuClick(exit, 2);
        assertViewed(STORE + exit.getPackageName());
        // Once offline, menu item 0 starts nothing, while item 1 still opens the privacy page.
        offline();
        menuClick(exit, 0);
        assertNull(next());
        menuClick(exit, 1);
        assertViewed(privacyUrl());
    }

    @Test
    public void trendingScreenOpensStorePrivacyAndCloses() throws Exception {
        TrendingAppActivity t = launch(TrendingAppActivity.class);
        await(() -> t.appsGridView.getAdapter() != null);
        t.appsGridView.performItemClick(null, 0, 0);
        assertViewed(STORE + "com.example.collage");
        t.findViewById(R.id.btn_trending_privacy).performClick();
        assertViewed(privacyUrl());
        t.findViewById(R.id.btn_trending_close).performClick();
        assertTrue(t.isFinishing());
    }

    @Test
    public void settingsScreenOpensStoreFeedbackPrivacyAndGoesBack() throws Exception {
        SettingsActivity s = launch(SettingsActivity.class);
        // The adapter is set only once the app list has loaded.
        await(() -> s.appsAdapter != null);
        s.appsGridView.performItemClick(null, 1, 1);
        assertViewed(STORE + "com.example.photoeditor");
        s.findViewById(R.id.btn_feedback).performClick();
        // Only the mailto prefix is checked, not the subject text.
        assertTrue(next().getDataString().startsWith("mailto:feedback@example.com?subject="));
        s.findViewById(R.id.btn_settings_privacy).performClick();
        assertViewed(privacyUrl());
        // Unlike the exit menu's privacy item, the settings privacy button starts nothing when
        // offline.
        offline();
        s.findViewById(R.id.btn_settings_privacy).performClick();
        assertNull(next());
        s.findViewById(R.id.btn_settings_back).performClick();
        assertTrue(s.isFinishing());
    }
}
