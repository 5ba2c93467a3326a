/*
 * Fetches the promoted-app list with a Volley GET as a side effect of construction and fills
 * adsList from the JSON reply. The loader is both the success and the error listener of its own
 * request. The reply path runs through onResponse. The error path only logs, leaves adsList empty
 * and never calls the activity back.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.horse.MitUtils.LoadMakSekure;

/**
 * Loads the promoted-app list from the service as soon as it is built, then calls onAdsLoaded on the
 * activity (which must implement AdsLoadListener) on the main thread.
 */
public class AdsListLoader implements Response.Listener<String>, Response.ErrorListener {

    public final Activity activity;
    public ArrayList<AppItem> adsList = new ArrayList<>();

    public AdsListLoader(Activity activity) {
        this.activity = activity;
        // The endpoint is the service base string with "app_list" appended directly; no separator
        // is added here.
        String url = new LoadMakSekure(activity).MitAdsService() + "app_list";
        AppController.getInstance().addToRequestQueue(new StringRequest(Request.Method.GET, url, this, this));
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray apps = new JSONObject(response).getJSONArray("apps");
            // Entries are added in array order. A missing key throws and ends the loop, but the
            // items added before it stay in the list.
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                adsList.add(new AppItem(app.getString("name"), app.getString("icon"),
                        app.getString("link"), app.getString("package")));
            }
        } catch (JSONException e) {
            // Parse errors are only printed. The listener call below still runs, so onAdsLoaded
            // may see a partial or empty list.
            e.printStackTrace();
        }
        ((AdsLoadListener) activity).onAdsLoaded();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AdsListLoader", "app list failed: " + error);
    }

    public interface AdsLoadListener {
        void onAdsLoaded();
    }
}
