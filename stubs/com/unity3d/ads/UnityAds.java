// Stand-in for Unity Ads (outside code, an ad service): ready once initialized; a shown ad is counted.
// A placement's load is filled with a placeholder ad, whose show reports its start and finish to the listener.
package com.unity3d.ads;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT, SHOW_ERROR }

    /** Receives Unity's events, each for one placement. */
    public interface Listener {
        void onUnityAdsReady(String placementId);

        void onUnityAdsStart(String placementId);

        void onUnityAdsClick(String placementId);

        void onUnityAdsFinish(String placementId, FinishState finishState);

        void onUnityAdsError(UnityAdsError error, String placementId);
    }

    public static String gameId;
    public static boolean initialized;
    public static int shownCount;
    public static Listener listener;
    public static final Set<String> readyPlacements = new HashSet<>();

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

    public static void load(String placementId) {
        if (TextUtils.isEmpty(placementId)) {
            listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, placementId);
        } else {
            readyPlacements.add(placementId);
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!readyPlacements.remove(placementId)) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId);
            return;
        }
        shownCount++;
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
