// Stand-in for StartApp's SDK (outside code, an ad service): the listener of a native ad's view.
package com.startapp.android.publish.ads.nativead;

public interface NativeAdDisplayListener {
    void adClicked(NativeAdInterface ad);

    void adDisplayed(NativeAdInterface ad);

    void adHidden(NativeAdInterface ad);

    void adNotDisplayed(NativeAdInterface ad);
}
