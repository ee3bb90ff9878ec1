/*
 * Forwards Smaato's interstitial EventListener events to Appodeal's UnifiedVideoCallback, each
 * event to its matching callback method. Errors are mapped onto LoadingError values. Load
 * failures, and errors raised before show(), share handleError. Once shown is set, onAdError
 * reports a show failure instead.
 */
package smaato;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.InterstitialRequestError;

/**
 * Interstitial listener: keeps the loaded ad and reports the interstitial's events to the video callback,
 * as the rewarded adapter's listener does for rewarded events.
 */
public class SmaatoInterstitialListener extends SmaatoAdListenerBase<InterstitialAd> implements EventListener {

    public final UnifiedVideoCallback callback;

    public SmaatoInterstitialListener(UnifiedVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        // Stored before the callback, so the ad is already held when onAdLoaded reaches Appodeal.
        this.ad = interstitialAd;
        callback.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(InterstitialRequestError requestError) {
        // A null request error reaches handleError as null and becomes NoFill.
        handleError(requestError != null ? requestError.getInterstitialError() : null);
    }

    /**
     * Maps a Smaato error onto one load failure; a null error, and any kind not listed, count as no fill.
     */
    public final void handleError(InterstitialError error) {
        if (error != null) {
            // The error's enum name is logged before it is mapped.
            callback.printError(error.toString(), null);
            // For example, NETWORK_ERROR becomes ConnectionError and CREATIVE_RESOURCE_EXPIRED
            // becomes InternalError.
            switch (error) {
                case INVALID_REQUEST:
                    callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
                    break;
                case NETWORK_ERROR:
                    callback.onAdLoadFailed(LoadingError.ConnectionError);
                    break;
                case INTERNAL_ERROR:
                case CREATIVE_RESOURCE_EXPIRED:
                    callback.onAdLoadFailed(LoadingError.InternalError);
                    break;
                default:
                    callback.onAdLoadFailed(LoadingError.NoFill);
                    break;
            }
        } else {
            callback.onAdLoadFailed(LoadingError.NoFill);
        }
    }

    @Override
    public void onAdOpened(InterstitialAd interstitialAd) {
        callback.onAdShown();
    }

    @Override
    public void onAdError(InterstitialAd interstitialAd, InterstitialError interstitialError) {
        // Errors after show() was called are show failures; earlier ones go through the load-error mapping.
        if (shown) {
            if (interstitialError != null) {
                callback.printError(interstitialError.toString(), null);
            }
            callback.onAdShowFailed();
        } else {
            handleError(interstitialError);
        }
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        callback.onAdClicked();
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        callback.onAdClosed();
    }

    @Override
    public void onAdTTLExpired(InterstitialAd interstitialAd) {
        // TTL expiry reaches Appodeal as an expired ad, not as an error.
        callback.onAdExpired();
    }
}
