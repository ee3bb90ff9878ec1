// Stand-in for the mediation SDK (outside code, an ad service): why an ad failed to load; its code is its position.
package com.appodeal.ads;

public enum LoadingError {
    NoFill, IncorrectAdunit, ConnectionError, InternalError, IncorrectCreative, AdTypeNotSupportedInAdapter;

    public int getCode() {
        return ordinal();
    }
}
