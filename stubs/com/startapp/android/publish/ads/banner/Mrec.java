// Stand-in for StartApp's SDK (outside code, an ad service): a medium rectangle banner, 300x250.
package com.startapp.android.publish.ads.banner;

import android.content.Context;

import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.common.model.AdPreferences;

public class Mrec extends BannerStandard {
    public Mrec(Context context, AdPreferences preferences, BannerListener listener) {
        super(context, preferences, listener);
    }

    public void loadAd() {
        loadAd(300, 250);
    }
}
