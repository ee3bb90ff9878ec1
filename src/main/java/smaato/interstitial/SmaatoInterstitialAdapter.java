/*
 * Loads and shows a Smaato interstitial through Appodeal's unified video interface. load wraps the
 * Appodeal callback in a fresh listener, adds mediation details to the request when b is
 * non-empty, and starts the load. show later reads the loaded ad back from that listener, so it
 * needs a load to have completed first. onDestroy drops both references.
 */
package smaato.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.adapters.smaato.SmaatoNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedVideo;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.interstitial.InterstitialAd;

import smaato.SmaatoInterstitialListener;

public class SmaatoInterstitialAdapter extends UnifiedVideo {

    public SmaatoInterstitialListener listener;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams params,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        SmaatoNetwork.a_2 serverParams = (SmaatoNetwork.a_2) networkParams;
        UnifiedVideoCallback callback = (UnifiedVideoCallback) adCallback;
        // A new listener is made on every load and replaces the old one, so show only ever sees
        // the ad from the latest request.
        listener = new SmaatoInterstitialListener(callback);
        // The three mediation setters run only when b is non-empty; c is passed on as it stands
        // once that check passes.
        if (!TextUtils.isEmpty(serverParams.b)) {
            Interstitial.setMediationNetworkName(serverParams.b);
            Interstitial.setMediationNetworkSDKVersion(Appodeal.getVersion());
            Interstitial.setMediationAdapterVersion(serverParams.c);
        }
        Interstitial.loadAd(serverParams.a, listener);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        // A null listener, from no load or after onDestroy, ends in onAdShowFailed rather than a
        // NullPointerException.
        InterstitialAd ad = listener != null ? listener.ad : null;
        if (ad != null && ad.isAvailableForPresentation()) {
            // The flag is set before showAd, so any listener event raised during presentation
            // already sees it.
            listener.shown = true;
            ad.showAd(activity);
        } else {
            callback.onAdShowFailed();
        }
    }

    @Override
    public void onDestroy() {
        if (listener != null) {
            listener.ad = null;
            listener = null;
        }
    }
}
