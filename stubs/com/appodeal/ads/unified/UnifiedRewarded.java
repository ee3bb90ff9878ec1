// Stand-in for the mediation SDK (outside code, an ad service): the base of a rewarded ad adapter.
package com.appodeal.ads.unified;

public abstract class UnifiedRewarded<NetworkParams>
        extends UnifiedFullscreenAd<UnifiedRewardedParams, UnifiedRewardedCallback, NetworkParams> {
}
