package exito.photo.frame.horse.MitUtils;

import android.content.Context;

import exito.photo.frame.horse.R;

/**
 * Service settings. The address comes from R.string.service_url, which points at the service stand-in
 * on this machine; the frames are plain images, so there is no key.
 */
public class LoadMakSekure {

    private final Context context;

    public LoadMakSekure(Context context) {
        this.context = context;
    }

    /** Base URL of the app-list and version service, ending in "/". */
    public String MitAdsService() {
        return context.getString(R.string.service_url);
    }

    public String xsdjzfrop() {
        return null;
    }
}
