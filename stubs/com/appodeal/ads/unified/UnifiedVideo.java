// Stand-in for the mediation SDK (outside code, an ad service): the base of a video ad adapter.
package com.appodeal.ads.unified;

public abstract class UnifiedVideo<NetworkParams>
        extends UnifiedFullscreenAd<UnifiedVideoParams, UnifiedVideoCallback, NetworkParams> {
}
