// Stand-in for AppLovin's SDK (outside code, an ad service): each request is filled with a placeholder ad.
package com.applovin.sdk;

public class AppLovinAdService {
    /**
     * Calls back at once; AppLovin loads the ad over the network first.
     */
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        listener.adReceived(new AppLovinAd(size));
    }
}
