// Stand-in for AdColony's SDK (outside code, an ad service): each request is filled with a placeholder ad.
package com.adcolony.sdk;

import android.app.Activity;

public class AdColony {
    public static String appId;
    public static String[] zoneIds;

    public static boolean configure(Activity activity, String appId, String... zoneIds) {
        AdColony.appId = appId;
        AdColony.zoneIds = zoneIds;
        return true;
    }

    /**
     * Calls back at once; AdColony's real request loads over the network first.
     */
    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        listener.onRequestFilled(new AdColonyInterstitial(zoneId));
        return true;
    }
}
