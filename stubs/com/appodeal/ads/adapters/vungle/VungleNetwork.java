// Stand-in for the mediation SDK's Vungle network (outside code, an ad service): its server params.
package com.appodeal.ads.adapters.vungle;

public class VungleNetwork {
    /** a: the placement. */
    public static class b_2 {
        public final String a;

        public b_2(String a) {
            this.a = a;
        }
    }
}
