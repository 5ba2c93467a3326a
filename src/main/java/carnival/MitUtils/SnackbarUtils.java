/*
 * Two message helpers that differ only in text colour and duration: white with LENGTH_LONG and
 * cyan with LENGTH_SHORT.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import exito.photo.frame.horse.R;

/**
 * Snackbars anchored to the android.R.id.content view, with the text colour set after creation.
 */
public class SnackbarUtils {
    public static void showWhiteSnackbar(Activity activity, String message) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            // If the message view is not found, setTextColor throws. The catch only prints the
            // error, and no snackbar is shown.
            TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarText.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as showWhiteSnackbar, including the silent failure when the activity has no
     * content view to attach to.
     */
    public static void showCyanSnackbar(Activity activity, String message) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
            TextView snackbarText = snackbar.getView().findViewById(R.id.snackbar_text);
            snackbarText.setTextColor(Color.CYAN);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
