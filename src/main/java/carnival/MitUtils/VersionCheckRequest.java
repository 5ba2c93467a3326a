/*
 * Volley string request whose form body is built once in the constructor and returned unchanged by
 * getParams whenever Volley encodes it.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts this app's package name and version code to the service's check_version_code.
 */
public class VersionCheckRequest extends StringRequest {

    private final Map<String, String> params = new HashMap<>();

    public VersionCheckRequest(Context context, int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) throws PackageManager.NameNotFoundException {
        super(method, url, listener, errorListener);
        params.put("package_name", context.getPackageName());
        // versionCode is read from this app's own package info; a NameNotFoundException from that
        // lookup propagates to the caller of the constructor.
        params.put("version_code", String.valueOf(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), 0).versionCode));
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
