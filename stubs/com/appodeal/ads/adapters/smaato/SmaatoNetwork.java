// Stand-in for the mediation SDK's Smaato network (outside code, an ad service): its server params.
package com.appodeal.ads.adapters.smaato;

public class SmaatoNetwork {
    /** a: the ad space id; b: the mediation network name; c: the adapter version. */
    public static class a_2 {
        public final String a, b, c;

        public a_2(String a, String b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
