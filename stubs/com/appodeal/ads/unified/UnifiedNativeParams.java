// Stand-in for the mediation SDK (outside code, an ad service): the params of a native ad request.
package com.appodeal.ads.unified;

import com.appodeal.ads.Native;

public interface UnifiedNativeParams extends UnifiedAdParams {
    Native.NativeAdType getNativeAdType();

    int getAdCountToLoad();
}
