// Stand-in for the mediation SDK (outside code, an ad service): the base of a mrec ad adapter.
package com.appodeal.ads.unified;

public abstract class UnifiedMrec<NetworkParams>
        extends UnifiedAd<UnifiedMrecParams, UnifiedMrecCallback, NetworkParams> {
}
