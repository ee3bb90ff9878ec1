/*
 * Loads a StartApp Mrec banner and passes its view to the unified mrec callback. load builds
 * preferences, hands them to network.a, and constructs the Mrec with a listener that holds the
 * callback. It then calls loadAd; the listener's onReceiveAd forwards the delivered view as the
 * loaded ad.
 */
package app.startapp.mrec;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedMrec;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedMrecParams;
import com.startapp.android.publish.ads.banner.Mrec;
import com.startapp.android.publish.common.model.AdPreferences;

import startapp.common.StartAppBannerListener;

public class StartAppMrec extends UnifiedMrec<StartAppNetwork.a_2> {

    /**
     * Keeps the banner referenced beyond load; onDestroy clears it.
     */
    public Mrec mrec;

    @Override
    public void load(Activity activity, UnifiedMrecParams params, StartAppNetwork.a_2 network, UnifiedMrecCallback callback) throws Exception {
        MrecListener mrecListener = new MrecListener(callback);
        AdPreferences preferences = new AdPreferences();
        network.a(activity, preferences);
        mrec = new Mrec(activity, preferences, mrecListener);
        mrec.loadAd();
    }

    @Override
    public void onDestroy() {
        mrec = null;
    }

    public static final class MrecListener extends StartAppBannerListener<UnifiedMrecCallback> {

        public MrecListener(UnifiedMrecCallback callback) {
            super(callback);
        }

        @Override
        public void onReceiveAd(View adView) {
            // The view from the SDK goes straight to onAdLoaded with no null check here.
            callback.onAdLoaded(adView);
        }
    }
}
