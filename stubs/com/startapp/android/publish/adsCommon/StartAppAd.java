// Stand-in for StartApp's SDK (outside code, an ad service): every request is filled with a
// placeholder ad, and showing it reports it to the listener.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public static boolean splashDisabled;
    public static int shownCount;
    public final Context context;
    public boolean loaded;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean showAd() {
        return showAd((AdDisplayListener) null);
    }

    public boolean showAd(AdDisplayListener listener) {
        shownCount++;
        if (listener != null) {
            listener.adDisplayed(this);
        }
        return true;
    }

    public static boolean showAd(Context context) {
        return new StartAppAd(context).showAd();
    }

    public static void onBackPressed(Context context) {
        showAd(context);
    }
}
