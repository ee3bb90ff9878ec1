// Stand-in for StartApp's SDK (outside code, an ad service): a banner of the size the load asks for.
package com.startapp.android.publish.ads.banner;

import android.content.Context;

import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;
import com.startapp.android.publish.common.model.AdPreferences;

public class Banner extends BannerStandard {
    public Banner(Context context, AdPreferences preferences, BannerListener listener) {
        super(context, preferences, listener);
    }
}
