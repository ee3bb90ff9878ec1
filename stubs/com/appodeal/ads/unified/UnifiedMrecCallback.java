// Stand-in for the mediation SDK (outside code, an ad service): what an MREC reports to, with its loaded view.
package com.appodeal.ads.unified;

import android.view.View;

public interface UnifiedMrecCallback extends UnifiedViewAdCallback {
    void onAdLoaded(View view);
}
