// Stand-in for the mediation SDK (outside code, an ad service): its version, which adapters pass on to the ad networks.
package com.appodeal.ads;

public class Appodeal {
    public static final String VERSION = "2.0-stand-in";

    public static String getVersion() {
        return VERSION;
    }
}
