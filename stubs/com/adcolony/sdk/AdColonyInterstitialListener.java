// Stand-in for AdColony's SDK (outside code, an ad service): the listener of an interstitial request.
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {
    public abstract void onRequestFilled(AdColonyInterstitial ad);
}
