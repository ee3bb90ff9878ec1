// Stand-in for the mediation SDK (outside code, an ad service): the params of a VAST ad: where it is requested
// from, and the VAST document the request brought.
package com.appodeal.ads.unified.vast;

public class UnifiedVastNetworkParams {
    public final String vastUrl;
    public String vast;

    public UnifiedVastNetworkParams(String vastUrl) {
        this.vastUrl = vastUrl;
    }
}
