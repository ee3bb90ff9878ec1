// Stand-in for the mediation SDK's Unity Ads network (outside code, an ad service): registers each adapter
// with its placement listener, loads the placement, and hands Unity's events for a placement to its
// registered listeners.
package com.appodeal.ads.adapters.unityads;

import android.app.Activity;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.mediation.network.adapters.unity.UnityAdsEventListener;
import ads.mediation.network.adapters.unity.UnityPlacementListener;

public class UnityadsNetwork {
    public static final Map<UnityAdsEventListener, UnityPlacementListener> b = new HashMap<>();
    /** The ad type whose show has started, 0 when none. */
    public static int showing;

    /** a: the placement. */
    public static class c_2 {
        public final String a;

        public c_2(String a) {
            this.a = a;
        }
    }

    public static void a(UnityAdsEventListener listener, UnityPlacementListener placementListener) {
        b.put(listener, placementListener);
        UnityAds.listener = EVENTS;
        UnityAds.load(placementListener.placementId);
    }

    public static void a(Activity activity, int adType) {
        showing = adType;
    }

    public static void b(Activity activity, int adType) {
        if (showing == adType) {
            showing = 0;
        }
    }

    static List<UnityPlacementListener> of(String placementId) {
        List<UnityPlacementListener> listeners = new ArrayList<>();
        for (UnityPlacementListener listener : b.values()) {
            if (TextUtils.equals(listener.placementId, placementId)) {
                listeners.add(listener);
            }
        }
        return listeners;
    }

    static final UnityAds.Listener EVENTS = new UnityAds.Listener() {
        public void onUnityAdsReady(String placementId) {
            for (UnityPlacementListener l : of(placementId)) l.onUnityAdsReady(placementId);
        }

        public void onUnityAdsStart(String placementId) {
            for (UnityPlacementListener l : of(placementId)) l.onUnityAdsStart(placementId);
        }

        public void onUnityAdsClick(String placementId) {
            for (UnityPlacementListener l : of(placementId)) l.onUnityAdsClick(placementId);
        }

        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
            for (UnityPlacementListener l : of(placementId)) l.onUnityAdsFinish(placementId, state);
            showing = 0;
        }

        public void onUnityAdsError(UnityAds.UnityAdsError error, String placementId) {
            for (UnityPlacementListener l : of(placementId)) l.onUnityAdsError(error, placementId);
        }
    };
}
