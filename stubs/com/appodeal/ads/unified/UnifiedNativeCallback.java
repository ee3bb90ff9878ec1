// Stand-in for the mediation SDK (outside code, an ad service): what a native ad reports to, one loaded ad at a time.
package com.appodeal.ads.unified;

public interface UnifiedNativeCallback extends UnifiedAdCallback {
    void onAdLoaded(UnifiedNativeAd ad);

    void onAdClicked(int adId, Object clickInfo);
}
