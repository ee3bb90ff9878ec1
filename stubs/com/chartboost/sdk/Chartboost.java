// Stand-in for Chartboost's SDK (outside code, an ad service): caches placeholder ads by location.
package com.chartboost.sdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    public static String appId;
    public static final Set<String> cachedRewarded = new HashSet<>();
    public static final Set<String> cachedInterstitials = new HashSet<>();
    public static int shownCount;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Chartboost.appId = appId;
    }

    /**
     * Caches at once here; Chartboost fetches the ad over the network.
     */
    public static void cacheInterstitial(String location) {
        cachedInterstitials.add(location);
    }

    public static void cacheRewardedVideo(String location) {
        cachedRewarded.add(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return cachedRewarded.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (cachedRewarded.remove(location)) {
            shownCount++;
        }
    }

    public static void setActivityAttrs(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
