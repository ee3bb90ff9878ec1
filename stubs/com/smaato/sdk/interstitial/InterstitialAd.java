// Stand-in for Smaato's SDK (outside code, an ad service): a loaded placeholder interstitial, shown once.
package com.smaato.sdk.interstitial;

import android.app.Activity;

public class InterstitialAd {
    public final EventListener listener;
    public boolean available = true;

    public InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public boolean isAvailableForPresentation() {
        return available;
    }

    public void showAd(Activity activity) {
        available = false;
        listener.onAdOpened(this);
        listener.onAdClosed(this);
    }
}
