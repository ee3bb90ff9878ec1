// Stand-in for the mediation SDK (outside code, an ad service): the base of a banner ad adapter.
package com.appodeal.ads.unified;

public abstract class UnifiedBanner<NetworkParams>
        extends UnifiedAd<UnifiedBannerParams, UnifiedBannerCallback, NetworkParams> {
}
