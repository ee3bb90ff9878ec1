// Stand-in for the mediation SDK (outside code, an ad service): the base of a interstitial ad adapter.
package com.appodeal.ads.unified;

public abstract class UnifiedInterstitial<NetworkParams>
        extends UnifiedFullscreenAd<UnifiedInterstitialParams, UnifiedInterstitialCallback, NetworkParams> {
}
