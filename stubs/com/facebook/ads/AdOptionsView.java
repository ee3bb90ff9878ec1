// Stand-in for Facebook's Audience Network SDK (outside code, an ad service): the ad choices mark.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout layout) {
        super(context);
        setText("AdChoices");
    }
}
