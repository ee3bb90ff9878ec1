/*
 * Loads and shows a Smaato rewarded interstitial through Appodeal's unified rewarded interface.
 * load creates a RewardedCallbackListener, optionally tags the request with mediation details, and
 * starts the load. The listener keeps the loaded ad and a shown flag that the adapter and listener
 * share. show reads the ad from the listener and sets shown, which later decides whether an ad
 * error is reported as a show failure or as a load failure. onDestroy clears both references.
 */
package smaato.rewarded;

import android.app.Activity;
import android.text.TextUtils;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.adapters.smaato.SmaatoNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.unified.UnifiedRewarded;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.RewardedInterstitial;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.RewardedRequestError;

import smaato.SmaatoAdListenerBase;

public class SmaatoRewardedAdapter extends UnifiedRewarded {
    public RewardedCallbackListener listener;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams params,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        SmaatoNetwork.a_2 serverParams = (SmaatoNetwork.a_2) networkParams;
        UnifiedRewardedCallback callback = (UnifiedRewardedCallback) adCallback;
        // Each load replaces the previous listener, so an ad kept by an earlier listener can no
        // longer be shown.
        listener = new RewardedCallbackListener(callback);
        if (!TextUtils.isEmpty(serverParams.b)) {
            RewardedInterstitial.setMediationNetworkName(serverParams.b);
            RewardedInterstitial.setMediationNetworkSDKVersion(Appodeal.getVersion());
            RewardedInterstitial.setMediationAdapterVersion(serverParams.c);
        }
        RewardedInterstitial.loadAd(serverParams.a, listener);
    }

    @Override
    public void show(Activity activity, UnifiedFullscreenAdCallback callback) {
        RewardedInterstitialAd rewardedInterstitialAd =
                listener != null ? listener.ad : null;
        // Both a missing ad and one that is no longer available for presentation lead to
        // onAdShowFailed.
        if (rewardedInterstitialAd != null && rewardedInterstitialAd.isAvailableForPresentation()) {
            // Setting shown before showAd makes any later onAdError report a show failure rather
            // than a load failure.
            listener.shown = true;
            rewardedInterstitialAd.showAd();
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

    /**
     * Turns Smaato rewarded events into Appodeal callbacks. It stores the loaded ad in the
     * inherited ad field, where the adapter's show reads it.
     */
    public static class RewardedCallbackListener extends SmaatoAdListenerBase<RewardedInterstitialAd> implements EventListener {

        public final UnifiedRewardedCallback callback;

        public RewardedCallbackListener(UnifiedRewardedCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
            // The ad is stored before onAdLoaded fires, so a show triggered from that callback can
            // already find it.
            this.ad = rewardedInterstitialAd;
            callback.onAdLoaded();
        }

        @Override
        public void onAdFailedToLoad(RewardedRequestError rewardedRequestError) {
            // A null request error passes null on, which handleError reports as NoFill.
            handleError(rewardedRequestError != null ?
                    rewardedRequestError.getRewardedError() :
                    null);
        }

        /**
         * Shared by load failures and errors before display. Each call reports exactly one
         * onAdLoadFailed, and a non-null error is printed first.
         */
        public final void handleError(RewardedError error) {
            if (error != null) {
                callback.printError(error.toString(), null);
                // error kinds are told apart by their position in RewardedError
                switch (error.ordinal()) {
                    // For example, an error whose ordinal is 2 is reported as ConnectionError, and
                    // ordinals 3 and 4 both become InternalError.
                    case 1:
                        callback.onAdLoadFailed(LoadingError.IncorrectAdunit);
                        break;
                    case 2:
                        callback.onAdLoadFailed(LoadingError.ConnectionError);
                        break;
                    case 3:
                    case 4:
                        callback.onAdLoadFailed(LoadingError.InternalError);
                        break;
                    // Ordinal 0 and every ordinal above 4 fall back to NoFill.
                    default:
                        callback.onAdLoadFailed(LoadingError.NoFill);
                        break;
                }
            } else {
                callback.onAdLoadFailed(LoadingError.NoFill);
            }
        }

        @Override
        public void onAdStarted(RewardedInterstitialAd rewardedInterstitialAd) {
            // The start of playback counts as the moment the ad is shown.
            callback.onAdShown();
        }

        @Override
        public void onAdError(RewardedInterstitialAd rewardedInterstitialAd,
                              RewardedError rewardedError) {
            // After show has set the flag, an error becomes a show failure, printed when present;
            // before that, it is routed through the load-error mapping instead.
            if (shown) {
                if (rewardedError != null) {
                    callback.printError(rewardedError.toString(), null);
                }
                callback.onAdShowFailed();
            } else {
                handleError(rewardedError);
            }
        }

        @Override
        public void onAdReward(RewardedInterstitialAd rewardedInterstitialAd) {
            // The reward event is reported as onAdFinished, which is the only completion signal
            // sent here.
            callback.onAdFinished();
        }

        @Override
        public void onAdTTLExpired(RewardedInterstitialAd rewardedInterstitialAd) {
            callback.onAdExpired();
        }

        @Override
        public void onAdClicked(RewardedInterstitialAd rewardedInterstitialAd) {
            callback.onAdClicked();
        }

        @Override
        public void onAdClosed(RewardedInterstitialAd rewardedInterstitialAd) {
            callback.onAdClosed();
        }
    }
}
