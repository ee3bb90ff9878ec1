// Stand-in for the mediation SDK (outside code, an ad service): one loaded native ad: its assets, an id of its own, and
// the view it is registered with.
package com.appodeal.ads.unified;

import com.appodeal.ads.NativeAdView;

public class UnifiedNativeAd {
    private static int lastId;
    public final int adId = ++lastId;
    public final String title, description, callToAction, imageUrl, iconUrl;
    public final float rating;
    public NativeAdView adView;

    public UnifiedNativeAd(String title, String description, String callToAction, String imageUrl,
                           String iconUrl, float rating) {
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        this.imageUrl = imageUrl;
        this.iconUrl = iconUrl;
        this.rating = rating;
    }

    public int getAdId() {
        return adId;
    }

    public void onRegisterForInteraction(NativeAdView adView) {
        this.adView = adView;
    }

    public void onUnregisterForInteraction() {
        adView = null;
    }
}
