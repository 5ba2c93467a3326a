/*
 * Reads a Volley string response as JSON, stores its "flag" on the SplashActivity and decides
 * whether to show the update dialog. With the flag set and no reminder it shows at once. With a
 * reminder it shows only after seven days have passed since the stored "date_first_launch" time.
 */
package carnival.MitUtils;

import android.util.Log;

import com.android.volley.Response;

import exito.photo.frame.horse.activity.SplashActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteFlagResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public RemoteFlagResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing or non-boolean "flag" throws JSONException, and the steps below are
            // skipped.
            activity.updateFlag = jsonObject.getBoolean("flag");
            activity.remindLater = AppPrefs.getInstance().getBoolean("is_remind_me_later");
            // With no stored time the default 0 is used, so the seven-day check passes at once.
            long dateFirstLaunch = AppPrefs.getInstance().getLong("date_first_launch", 0);
            if (activity.updateFlag) {
                if (!activity.remindLater) {
                    SplashActivity.showUpdateDialog(activity.activity);
                } else {
                    // Example: a time T saved by the remind dialog means the dialog shows again
                    // from T + 604,800,000 ms.
                    if (System.currentTimeMillis() >= dateFirstLaunch + TimeUnit.DAYS.toMillis(7)) {
                        SplashActivity.showUpdateDialog(activity.activity);
                    }
                }
            }

        } catch (JSONException e) {
            // On a parse failure only the trace is printed, and updateFlag keeps its previous value.
            e.printStackTrace();
        }
    }
}
