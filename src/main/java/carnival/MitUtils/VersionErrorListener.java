package carnival.MitUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import exito.photo.frame.horse.activity.SplashActivity;

/**
 * A failed version check is only logged; the start screen goes on without the update dialog.
 */
public class VersionErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public VersionErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("TAG", "version check failed: " + error);
    }
}
