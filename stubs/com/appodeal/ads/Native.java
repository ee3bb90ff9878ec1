// Stand-in for the mediation SDK (outside code, an ad service): the kinds of native ad a placement asks for.
package com.appodeal.ads;

public class Native {
    public enum NativeAdType {
        NoVideo, Video
    }
}
