// Stand-in for Smaato's SDK (outside code, an ad service): a failed interstitial request.
package com.smaato.sdk.interstitial;

public class InterstitialRequestError {
    public final InterstitialError error;

    public InterstitialRequestError(InterstitialError error) {
        this.error = error;
    }

    public InterstitialError getInterstitialError() {
        return error;
    }
}
