// Stand-in for StartApp's SDK (outside code, an ad service): the base of its ads, with the message of a failed load.
package com.startapp.android.publish.adsCommon;

public class Ad {
    public String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
