// Stand-in for AppLovin's SDK (outside code, an ad service): shows a loaded ad and reports it.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
    public static int shownCount;
    public AppLovinAd shownAd;
    public AppLovinAdDisplayListener displayListener;
    public AppLovinAdLoadListener loadListener;

    /**
     * Never calls adHidden, which AppLovin calls when the ad closes.
     */
    public void showAndRender(AppLovinAd ad) {
        if (ad != null) {
            shownAd = ad;
            shownCount++;
            if (displayListener != null) {
                displayListener.adDisplayed(ad);
            }
        }
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }
}
