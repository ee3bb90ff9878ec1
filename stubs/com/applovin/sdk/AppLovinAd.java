// Stand-in for AppLovin's SDK (outside code, an ad service): a placeholder ad of a size.
package com.applovin.sdk;

public class AppLovinAd {
    public final AppLovinAdSize size;

    public AppLovinAd(AppLovinAdSize size) {
        this.size = size;
    }
}
