// Stand-in for the mediation SDK (outside code, an ad service): what a interstitial ad reports to.
package com.appodeal.ads.unified;

public interface UnifiedInterstitialCallback extends UnifiedFullscreenAdCallback {
}
