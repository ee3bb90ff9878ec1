/*
 * Loads and shows a StartApp rewarded video through the unified rewarded interface. load creates a
 * StartAppAd and registers one RewardedListener as both its video listener and its load listener.
 * It then hands the preferences to network.a and requests REWARDED_VIDEO mode. show plays the ad
 * only when it exists and isReady; otherwise it reports onAdShowFailed. RewardedListener keeps the
 * base receive handling unchanged, unlike the interstitial and video listeners.
 */
package app.startapp.rewarded;

import android.app.Activity;
import android.os.Build;

import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.common.model.AdPreferences;

import startapp.common.StartAppAdListener;

public class StartAppRewarded extends UnifiedRewarded<StartAppNetwork.a_2> {

    public StartAppAd ad;
    /**
     * The listener captures the callback from load; the callback passed to show is used only on
     * failure.
     */
    public RewardedListener listener;

    @Override
    public void load(Activity activity, UnifiedRewardedParams params, StartAppNetwork.a_2 network, UnifiedRewardedCallback callback) throws Exception {
        int sdkInt = Build.VERSION.SDK_INT;
        ad = new StartAppAd(activity);
        listener = new RewardedListener(callback);
        ad.setVideoListener(listener);
        AdPreferences preferences = new AdPreferences();
        // The preferences reach network.a before loadAd uses them.
        network.a(activity, preferences);
        ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, preferences, listener);
    }

    @Override
    public void onDestroy() {
        ad = null;
        listener = null;
    }

    @Override
    public void show(Activity activity, UnifiedRewardedCallback callback) {
        // The ad is null before load and after onDestroy, so both cases fall through to
        // onAdShowFailed.
        if (ad != null && ad.isReady()) {
            ad.showAd(listener);
        } else {
            callback.onAdShowFailed();
        }
    }

    public static final class RewardedListener extends StartAppAdListener<UnifiedRewardedCallback> {

        public RewardedListener(UnifiedRewardedCallback callback) {
            super(callback);
        }
    }
}
