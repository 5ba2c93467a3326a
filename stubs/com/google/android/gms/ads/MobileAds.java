// Stand-in for the AdMob SDK (com.google.android.gms:play-services-ads), which no registry serves here:
// only the members the app calls; nothing is fetched and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
