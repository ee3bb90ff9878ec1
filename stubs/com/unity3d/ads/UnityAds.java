// Stand-in for Unity Ads (outside code, an ad service): ready once initialized; a shown ad is counted.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds {
    public static String gameId;
    public static boolean initialized;
    public static int shownCount;

    public static void initialize(Activity activity, String gameId) {
        UnityAds.gameId = gameId;
        initialized = true;
    }

    public static boolean isReady() {
        return initialized;
    }

    public static void show(Activity activity) {
        if (initialized) {
            shownCount++;
        }
    }
}
