// Stand-in for the mediation SDK (outside code, an ad service): what a banner reports to, with its view and
// size.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedBannerCallback extends UnifiedViewAdCallback {
    void onAdLoaded(View view, int width, int height);
}
