/*
 * Loads and shows a full-page StartApp ad through the unified interstitial interface. load creates
 * a StartAppAd, attaches one listener both as its video listener and as the load listener, hands
 * fresh preferences to network.a, then requests FULLPAGE mode. show plays the ad only once it
 * exists and isReady; otherwise it reports onAdShowFailed. onDestroy drops both references, so
 * show fails until load runs again.
 */
package app.startapp.interstitial;

import android.app.Activity;

import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedInterstitial;
import com.appodeal.ads.unified.UnifiedInterstitialCallback;
import com.appodeal.ads.unified.UnifiedInterstitialParams;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.common.model.AdPreferences;

import startapp.common.StartAppAdListener;

public class StartAppInterstitial extends UnifiedInterstitial<StartAppNetwork.a_2> {

    public StartAppAd ad;
    /**
     * The same instance receives load, video and show events, so all of them reach the callback
     * given to load.
     */
    public InterstitialListener listener;

    @Override
    public void load(Activity activity, UnifiedInterstitialParams params, StartAppNetwork.a_2 network, UnifiedInterstitialCallback callback) throws Exception {
        ad = new StartAppAd(activity);
        listener = new InterstitialListener(callback);
        ad.setVideoListener(listener);
        AdPreferences preferences = new AdPreferences();
        // network.a receives the preferences before loadAd, so the request goes out with them.
        network.a(activity, preferences);
        ad.loadAd(StartAppAd.AdMode.FULLPAGE, preferences, listener);
    }

    @Override
    public void onDestroy() {
        ad = null;
        listener = null;
    }

    @Override
    public void show(Activity activity, UnifiedInterstitialCallback callback) {
        // Covers both a missing load and a destroyed ad, since either leaves ad null.
        if (ad != null && ad.isReady()) {
            ad.showAd(listener);
        } else {
            callback.onAdShowFailed();
        }
    }

    public static final class InterstitialListener extends StartAppAdListener<UnifiedInterstitialCallback> {

        public InterstitialListener(UnifiedInterstitialCallback callback) {
            super(callback);
        }

        @Override
        public void onReceiveAd(Ad ad) {
            // Replaces the base receive handling with validateTemplate, passing false where the
            // video variant passes true.
            validateTemplate(ad, false);
        }
    }
}
