// Stand-in for StartApp's SDK (outside code, an ad service): a banner view; a load of a size fills it with a
// placeholder ad of that size (in dp) and reports it to the listener.
package com.startapp.android.publish.ads.banner.bannerstandard;

import android.content.Context;
import android.widget.FrameLayout;

import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.common.model.AdPreferences;

public class BannerStandard extends FrameLayout {
    public final AdPreferences preferences;
    public final BannerListener listener;
    public String errorMessage;

    public BannerStandard(Context context, AdPreferences preferences, BannerListener listener) {
        super(context);
        this.preferences = preferences;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams((int) (width * density), (int) (height * density)));
        listener.onReceiveAd(this);
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
