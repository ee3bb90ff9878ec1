// Stand-in for Smaato's SDK (outside code, an ad service): loads interstitial ads. A request for an ad space is filled
// with a placeholder ad; an empty ad space id is an invalid request.
package com.smaato.sdk.interstitial;

import android.text.TextUtils;

public final class Interstitial {
    public static String mediationNetworkName, mediationNetworkSDKVersion, mediationAdapterVersion;

    public static void setMediationNetworkName(String name) {
        mediationNetworkName = name;
    }

    public static void setMediationNetworkSDKVersion(String version) {
        mediationNetworkSDKVersion = version;
    }

    public static void setMediationAdapterVersion(String version) {
        mediationAdapterVersion = version;
    }

    /**
     * Calls back at once; Smaato loads the ad over the network first.
     */
    public static void loadAd(String adSpaceId, EventListener listener) {
        if (TextUtils.isEmpty(adSpaceId)) {
            listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INVALID_REQUEST));
        } else {
            listener.onAdLoaded(new InterstitialAd(listener));
        }
    }
}
