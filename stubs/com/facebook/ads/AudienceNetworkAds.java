// Stand-in for Facebook's Audience Network SDK (outside code, an ad service): its init.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
