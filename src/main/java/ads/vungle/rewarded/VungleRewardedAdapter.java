/*
 * Loads and plays a Vungle rewarded ad for the placement taken from the network params' a field,
 * using one VungleLoadCallback as both load and play listener. If Vungle can already play the
 * placement, load reports success at once; otherwise Vungle.loadAd reports through the listener.
 * show relies on load having set placement and listener, and checks canPlayAd again, since
 * playability can change after load.
 */
package ads.vungle.rewarded;

import android.app.Activity;

import com.appodeal.ads.adapters.vungle.VungleNetwork;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import ads.vungle.VungleLoadCallback;

public class VungleRewardedAdapter extends UnifiedRewarded<VungleNetwork.b_2> {
    public String placement;
    public VungleLoadCallback<UnifiedRewardedCallback> listener;

    @Override
    public void load(Activity activity, UnifiedRewardedParams unifiedRewardedParams, VungleNetwork.b_2 vungleParams, UnifiedRewardedCallback unifiedRewardedCallback) throws Exception {
        placement = vungleParams.a;
        listener = new VungleLoadCallback<>(unifiedRewardedCallback, placement);

        if (Vungle.canPlayAd(placement)) {
            unifiedRewardedCallback.onAdLoaded();
            // Set by hand because onAdLoad does not run on this path, and onError reads the flag
            // to treat later errors as expiry or show failure instead of NoFill.
            listener.loaded = true;
        } else {
            Vungle.loadAd(placement, listener);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void show(Activity activity, UnifiedRewardedCallback unifiedRewardedCallback) {
        if (Vungle.canPlayAd(placement)) {
            // Plays with a default AdConfig; start, end and error events go to the same listener
            // created in load.
            Vungle.playAd(placement, new AdConfig(), listener);
        } else {
            unifiedRewardedCallback.onAdShowFailed();
        }
    }
}
