/*
 * Loads and shows a StartApp video ad through the unified video interface. load creates a
 * StartAppAd and registers one VideoListener2 as both its video listener and its load listener. It
 * then hands the preferences to network.a and requests VIDEO mode. show plays the ad only when it
 * exists and isReady, and otherwise reports onAdShowFailed. onDestroy clears both references.
 */
package app.startapp.video;

import android.app.Activity;

import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.common.model.AdPreferences;

import startapp.common.StartAppAdListener;

public class StartAppVideo extends UnifiedVideo<StartAppNetwork.a_2> {

    public StartAppAd ad;
    /**
     * Events from load and show all go to the callback captured at load time.
     */
    public VideoListener2 listener;

    @Override
    public void load(Activity activity, UnifiedVideoParams params, StartAppNetwork.a_2 network, UnifiedVideoCallback callback) throws Exception {
        ad = new StartAppAd(activity);
        listener = new VideoListener2(callback);
        ad.setVideoListener(listener);
        AdPreferences preferences = new AdPreferences();
        // The preferences reach network.a before loadAd uses them.
        network.a(activity, preferences);
        ad.loadAd(StartAppAd.AdMode.VIDEO, preferences, listener);
    }

    @Override
    public void onDestroy() {
        ad = null;
        listener = null;
    }

    @Override
    public void show(Activity activity, UnifiedVideoCallback callback) {
        // The ad is null before load and after onDestroy, so both cases report onAdShowFailed.
        if (ad != null && ad.isReady()) {
            ad.showAd(listener);
        } else {
            callback.onAdShowFailed();
        }
    }

    public static final class VideoListener2 extends StartAppAdListener<UnifiedVideoCallback> {

        public VideoListener2(UnifiedVideoCallback callback) {
            super(callback);
        }

        @Override
        public void onReceiveAd(Ad ad) {
            // Unlike the interstitial listener, which passes false, this one passes true to
            // validateTemplate.
            validateTemplate(ad, true);
        }
    }
}
