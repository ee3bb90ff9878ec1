// Stand-in for the mediation SDK (outside code, an ad service): the base of a native ad adapter.
package com.appodeal.ads.unified;

public abstract class UnifiedNative<NetworkParams>
        extends UnifiedAd<UnifiedNativeParams, UnifiedNativeCallback, NetworkParams> {
}
