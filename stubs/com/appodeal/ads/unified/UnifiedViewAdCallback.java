// Stand-in for the mediation SDK (outside code, an ad service): what an ad shown in a view reports to.
package com.appodeal.ads.unified;

public interface UnifiedViewAdCallback extends UnifiedAdCallback {
    void onAdClicked();
}
