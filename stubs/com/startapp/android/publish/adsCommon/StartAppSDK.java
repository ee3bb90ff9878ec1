// Stand-in for StartApp's SDK (outside code, an ad service): keeps the app id it was started with.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static String appId;
    public static boolean returnAds;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAds = returnAds;
    }
}
