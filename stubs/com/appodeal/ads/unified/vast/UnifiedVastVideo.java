// Stand-in for the mediation SDK (outside code, an ad service): a video ad served as VAST. load gets the VAST params
// from the adapter and lets it request them; loadVast ends the load; show plays the ad once.
package com.appodeal.ads.unified.vast;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;

public abstract class UnifiedVastVideo<NetworkParams> extends UnifiedVideo<NetworkParams> {
    public String vast;

    public abstract UnifiedVastNetworkParams obtainVastParams(Activity activity, UnifiedVideoParams params,
                                                              NetworkParams networkParams,
                                                              UnifiedVideoCallback callback);

    public abstract void performVastRequest(Context context, UnifiedVideoParams params,
                                            UnifiedVastNetworkParams vastParams, UnifiedVideoCallback callback,
                                            String vastUrl);

    @Override
    public void load(Activity activity, UnifiedVideoParams params, NetworkParams networkParams,
                     UnifiedVideoCallback callback) {
        UnifiedVastNetworkParams vastParams = obtainVastParams(activity, params, networkParams, callback);
        performVastRequest(activity, params, vastParams, callback, vastParams.vastUrl);
    }

    public void loadVast(Context context, UnifiedVideoParams params, UnifiedVastNetworkParams vastParams,
                         UnifiedVideoCallback callback) {
        vast = vastParams.vast;
        callback.onAdLoaded();
    }

    @Override
    public void show(Activity activity, UnifiedVideoCallback callback) {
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
