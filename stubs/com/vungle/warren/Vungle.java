// Stand-in for Vungle's SDK (outside code, an ad service): a load for a placement is filled with a placeholder ad,
// cached until it is played through once; an empty placement is not found.
package com.vungle.warren;

import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    public static final Set<String> cached = new HashSet<>();

    public static boolean canPlayAd(String placementId) {
        return cached.contains(placementId);
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        if (TextUtils.isEmpty(placementId)) {
            callback.onError(placementId,
                    new VungleException(VungleException.PLACEMENT_NOT_FOUND, "Placement not found"));
            return;
        }
        cached.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!cached.remove(placementId)) {
            callback.onError(placementId, new VungleException(VungleException.NO_AD_CACHED, "No ad cached"));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
