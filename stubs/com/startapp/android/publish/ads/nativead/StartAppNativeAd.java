// Stand-in for StartApp's SDK (outside code, an ad service): a native request, filled with as many placeholder ads
// as the preferences ask for.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class StartAppNativeAd extends Ad {
    public final Context context;
    public final List<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
        this.context = context;
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        for (int i = 1; i <= preferences.adsNumber; i++) {
            nativeAds.add(new NativeAdDetails(i, preferences));
        }
        listener.onReceiveAd(this);
    }

    public List<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
