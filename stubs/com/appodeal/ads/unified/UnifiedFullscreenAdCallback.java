// Stand-in for the mediation SDK (outside code, an ad service): what a full-screen ad reports to.
package com.appodeal.ads.unified;

public interface UnifiedFullscreenAdCallback extends UnifiedAdCallback {
    void onAdLoaded();

    void onAdShown();

    void onAdShowFailed();

    void onAdClicked();

    void onAdFinished();

    void onAdClosed();

    void onAdExpired();
}
