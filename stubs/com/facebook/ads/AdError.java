// Stand-in for Facebook's Audience Network SDK (outside code, an ad service): why an ad did not load.
package com.facebook.ads;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
