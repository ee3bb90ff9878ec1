// Stand-in for the mediation SDK (outside code, an ad service): the base of every ad an adapter loads.
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedAd<UnifiedAdParamsType extends UnifiedAdParams,
        UnifiedAdCallbackType extends UnifiedAdCallback, NetworkParams> {
    public abstract void load(Activity activity, UnifiedAdParamsType adParams, NetworkParams networkParams,
                              UnifiedAdCallbackType callback) throws Exception;

    public abstract void onDestroy();
}
