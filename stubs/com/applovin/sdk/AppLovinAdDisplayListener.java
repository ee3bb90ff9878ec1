// Stand-in for AppLovin's SDK (outside code, an ad service): the listener of a shown ad.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
