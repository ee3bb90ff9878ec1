/*
 * Loads and shows Unity Ads video through the mediation framework. load stores the network params,
 * then passes this adapter and a UnityVideoCallbackHandler to UnityadsNetwork.a; the handler is
 * built from the params' a field and the framework callback. show plays the ad only when load has
 * stored params and UnityAds reports that value ready; otherwise it reports a show failure.
 */
package ads.unity.video;

import android.app.Activity;

import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.unity3d.ads.UnityAds;

import ads.mediation.network.adapters.unity.UnityAdsEventListener;

public class UnityVideoAdapter extends UnifiedVideo<UnityadsNetwork.c_2> implements UnityAdsEventListener {
    /**
     * Stays null until load runs, so the check in show also covers a show without any prior load.
     */
    public UnityadsNetwork.c_2 params;

    @Override
    public void load(Activity activity, UnifiedVideoParams unifiedVideoParams, UnityadsNetwork.c_2 unityNetworkParams, UnifiedVideoCallback unifiedVideoCallback) throws Exception {
        params = unityNetworkParams;
        UnityadsNetwork.a(this, new UnityVideoCallbackHandler(unityNetworkParams.a, unifiedVideoCallback));
    }

    @Override
    public void onDestroy() {
        UnityadsNetwork.b.remove(this);
    }

    @Override public String getDefaultPlacementId() {
        return "defaultVideoAndPictureZone";
    }

    @Override
    public void show(Activity activity, UnifiedVideoCallback unifiedVideoCallback) {
        // The same a value is passed to UnityAds.isReady and UnityAds.show, so readiness is
        // checked for exactly what gets shown.
        if (params != null && UnityAds.isReady(params.a)) {
            UnityadsNetwork.a(activity, 1);
            UnityAds.show(activity, params.a);
        } else {
            UnityadsNetwork.b(activity, 1);
            unifiedVideoCallback.onAdShowFailed();
        }
    }
}
