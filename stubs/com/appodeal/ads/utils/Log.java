// Stand-in for the mediation SDK (outside code, an ad service): its log of adapter errors.
package com.appodeal.ads.utils;

public class Log {
    public static void log(Throwable throwable) {
        android.util.Log.w("Appodeal", throwable);
    }
}
