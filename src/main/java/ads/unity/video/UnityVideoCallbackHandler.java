/*
 * Turns Unity Ads placement events into framework video callbacks, using two flags so that loaded
 * and shown are each reported at most once. onReady sets loaded on its first call, and show
 * failures are forwarded only after that. onUnityAdsStart sets shown, and click and finish events
 * are ignored until it has. Neither flag is ever cleared, so a second ready or start event on the
 * same handler does nothing.
 */
package ads.unity.video;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.unity3d.ads.UnityAds;

import ads.mediation.network.adapters.unity.UnityPlacementListener;

public class UnityVideoCallbackHandler extends UnityPlacementListener {
    public UnifiedVideoCallback callback;
    public boolean loaded;
    public boolean shown;

    public UnityVideoCallbackHandler(String placementId, UnifiedVideoCallback callback) {
        super(placementId);
        this.callback = callback;
    }

    @Override
    public void onReady() {
        if (!loaded) {
            loaded = true;
            callback.onAdLoaded();
        }
    }

    @Override
    public void onShowFailed() {
        if (loaded) {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onUnityAdsClick(String placementId) {
        if (!shown) {
            return;
        }
        callback.onAdClicked();
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
        if (!shown) {
            return;
        }
        if (finishState == UnityAds.FinishState.COMPLETED) {
            callback.onAdFinished();
        }
        // Once shown, closed is reported for every finish state, but finished is reported only for
        // COMPLETED, so a skipped ad is closed without being reported as finished.
        callback.onAdClosed();
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        if (!shown) {
            shown = true;
            callback.onAdShown();
        }
    }

    @Override
    public void onLoadFailed(LoadingError loadingError) {
        // A null error still reaches onAdLoadFailed; only the logging is skipped.
        if (loadingError != null) {
            callback.printError(loadingError.toString(), loadingError.getCode());
        }
        callback.onAdLoadFailed(loadingError);
    }
}
