// Stand-in for the mediation SDK (outside code, an ad service): a rewarded ad served as VAST. load gets the VAST params
// from the adapter and lets it request them; loadVast ends the load; show plays the ad once.
package com.appodeal.ads.unified.vast;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;

public abstract class UnifiedVastRewarded<NetworkParams> extends UnifiedRewarded<NetworkParams> {
    public String vast;

    public abstract UnifiedVastNetworkParams obtainVastParams(Activity activity, UnifiedRewardedParams params,
                                                              NetworkParams networkParams,
                                                              UnifiedRewardedCallback callback);

    public abstract void performVastRequest(Context context, UnifiedRewardedParams params,
                                            UnifiedVastNetworkParams vastParams, UnifiedRewardedCallback callback,
                                            String vastUrl);

    @Override
    public void load(Activity activity, UnifiedRewardedParams params, NetworkParams networkParams,
                     UnifiedRewardedCallback callback) {
        UnifiedVastNetworkParams vastParams = obtainVastParams(activity, params, networkParams, callback);
        performVastRequest(activity, params, vastParams, callback, vastParams.vastUrl);
    }

    public void loadVast(Context context, UnifiedRewardedParams params, UnifiedVastNetworkParams vastParams,
                         UnifiedRewardedCallback callback) {
        vast = vastParams.vast;
        callback.onAdLoaded();
    }

    @Override
    public void show(Activity activity, UnifiedRewardedCallback callback) {
        if (vast == null) {
            callback.onAdShowFailed();
            return;
        }
        vast = null;
        // This stub reports shown, finished and closed back to back without playing anything,
        // while the SDK's class plays the VAST ad in its player and reports these as playback
        // goes.
        callback.onAdShown();
        callback.onAdFinished();
        callback.onAdClosed();
    }

    @Override
    public void onDestroy() {
        vast = null;
    }
}
