// Stand-in for the mediation SDK (outside code, an ad service): what every adapter reports to.
package com.appodeal.ads.unified;

import com.appodeal.ads.LoadingError;

public interface UnifiedAdCallback {
    void printError(String message, Object code);

    void onAdLoadFailed(LoadingError error);
}
