/*
 * Checks and requests groups of runtime permissions, recording in private preferences each
 * permission that was ever requested. checkPermission reduces a group to one of four callback
 * outcomes. requestPermissions marks the group as asked before showing the system dialog, so a
 * later check can tell a first request from a refusal the system no longer explains. allGranted
 * reads the result array handed back afterwards.
 */
package carnival.MitUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permissions of the picker screens; remembers what was asked, to tell "never asked" from "denied".
 */
public class PermissionHelper {
    public static final String[] CAMERA_PERMISSIONS =
            {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] STORAGE_PERMISSIONS =
            {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String PREFS = "picker_permissions";

    public interface PermissionCallback {
        void onShowRationale();

        void onPermissionGranted();

        void onRetryRequest();

        void onPermissionDenied();
    }

    /** Granted; else rationale wanted; else never asked (request); else denied. */
    public static void checkPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The flags change only for permissions not yet granted; asked starts true and is ANDed
        // over them, so one never-requested permission makes the whole group count as not asked.
        boolean granted = true, rationale = false, asked = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                asked &= prefs.getBoolean(permission, false);
            }
        }
        if (granted) {
            callback.onPermissionGranted();
        } else if (rationale) {
            callback.onShowRationale();
        } else if (!asked) {
            callback.onRetryRequest();
        } else {
            callback.onPermissionDenied();
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        SharedPreferences.Editor editor = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            // Marked before the request is made, so even a dismissed dialog counts as asked on the
            // next check.
            editor.putBoolean(permission, true);
        }
        editor.apply();
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /** The camera screen's retry: asks for the camera permissions again (103). */
    public static void requestCameraPermissions(Activity activity) {
        requestPermissions(activity, CAMERA_PERMISSIONS, 103);
    }

    public static boolean allGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        // An empty array, as handed back for an interrupted request, gives false rather than true.
        return grantResults.length > 0;
    }
}
