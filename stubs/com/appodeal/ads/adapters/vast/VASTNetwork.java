// Stand-in for the mediation SDK's VAST network (outside code, an ad service): its server params, which are
// the VAST params.
package com.appodeal.ads.adapters.vast;

import com.appodeal.ads.unified.vast.UnifiedVastNetworkParams;

public class VASTNetwork {
    public static class a_2 extends UnifiedVastNetworkParams {
        public a_2(String vastUrl) {
            super(vastUrl);
        }
    }
}
