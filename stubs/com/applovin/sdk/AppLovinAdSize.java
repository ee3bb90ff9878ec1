// Stand-in for AppLovin's SDK (outside code, an ad service): the ad sizes.
package com.applovin.sdk;

public enum AppLovinAdSize {
    INTERSTITIAL
}
