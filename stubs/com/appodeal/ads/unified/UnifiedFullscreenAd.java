// Stand-in for the mediation SDK (outside code, an ad service): the base of the ads shown full screen.
package com.appodeal.ads.unified;

import android.app.Activity;

public abstract class UnifiedFullscreenAd<UnifiedAdParamsType extends UnifiedAdParams,
        UnifiedAdCallbackType extends UnifiedFullscreenAdCallback, NetworkParams>
        extends UnifiedAd<UnifiedAdParamsType, UnifiedAdCallbackType, NetworkParams> {
    public abstract void show(Activity activity, UnifiedAdCallbackType callback);
}
