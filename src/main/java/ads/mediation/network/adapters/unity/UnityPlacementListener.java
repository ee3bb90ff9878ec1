/*
 * Bridges Unity's listener calls for one placement to three abstract hooks: readiness calls
 * onReady, a show error calls onShowFailed, and any other error calls onLoadFailed.
 */
package ads.mediation.network.adapters.unity;

import com.appodeal.ads.LoadingError;
import com.unity3d.ads.UnityAds;

/**
 * Listener of one Unity placement: Unity's readiness and errors for the placement become load and show
 * results; start, click and finish are left to the subclass.
 */
public abstract class UnityPlacementListener implements UnityAds.Listener {
    public final String placementId;

    public UnityPlacementListener(String placementId) {
        this.placementId = placementId;
    }

    public abstract void onReady();

    public abstract void onShowFailed();

    public abstract void onLoadFailed(LoadingError loadingError);

    @Override
    public void onUnityAdsReady(String placementId) {
        onReady();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String placementId) {
        // A failed show is told apart from a failed load; a placement Unity refuses is a wrong ad unit.
        if (error == UnityAds.UnityAdsError.SHOW_ERROR) {
            onShowFailed();
        } else {
            onLoadFailed(LoadingError.IncorrectAdunit);
        }
    }
}
