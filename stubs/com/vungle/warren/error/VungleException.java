// Stand-in for Vungle's SDK (outside code, an ad service): an error with its code.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public static final int AD_EXPIRED = 4, NO_AD_CACHED = 10, PLACEMENT_NOT_FOUND = 13;
    public final int code;

    public VungleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
