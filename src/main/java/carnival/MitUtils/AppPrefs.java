/*
 * Singleton wrapper over the private "app_prefs" SharedPreferences file. It looks the file up
 * through the Application on every call, so it depends on AppController.getInstance() returning
 * the running application.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.SharedPreferences;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.AppController;

/**
 * The app's shared preferences, reached through the Application.
 */
public final class AppPrefs {

    private static final AppPrefs INSTANCE = new AppPrefs();

    private AppPrefs() {
    }

    public static AppPrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppController.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // apply() writes to disk in the background, while the new value is readable in memory at
        // once.
        prefs().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A key that was never stored reads as false.
        return prefs().getBoolean(key, false);
    }

    public long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }
}
