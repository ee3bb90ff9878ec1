// Stand-in for the mediation SDK (outside code, an ad service): the params of a interstitial ad request.
package com.appodeal.ads.unified;

public interface UnifiedInterstitialParams extends UnifiedAdParams {
}
