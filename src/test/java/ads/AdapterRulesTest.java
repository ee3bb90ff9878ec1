/*
 * Tests the rules the adapter jobs rest on: how each network's errors map to load or show
 * failures, which listener states let events through, and what an empty id or a show without a
 * load produce. Most tests drive the adapters' listener classes directly with SDK-side callbacks
 * and then compare the ordered events recorded by AdapterTestBase. printError entries carry the
 * network's own message and code. The smaato test strips those entries so that only the mapped
 * failures are compared. assertEvents clears the list, so each check sees only the events since
 * the one before it.
 */
package ads;

import com.appodeal.ads.Native;
import com.appodeal.ads.adapters.smaato.SmaatoNetwork;
import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.adapters.vast.VASTNetwork;
import com.appodeal.ads.adapters.vungle.VungleNetwork;
import com.appodeal.ads.unified.UnifiedFullscreenAd;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.rewarded.RewardedError;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.common.model.AdPreferences;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import org.junit.Test;

import ads.unity.video.UnityVideoAdapter;
import ads.unity.video.UnityVideoCallbackHandler;
import ads.vast.video.VastVideoAdapter;
import ads.vungle.VungleLoadCallback;
import ads.vungle.rewarded.VungleRewardedAdapter;
import app.startapp.interstitial.StartAppInterstitial;
import app.startapp.nativead.StartAppNativeAdapter;
import app.startapp.rewarded.StartAppRewarded;
import app.startapp.video.StartAppVideo;
import smaato.SmaatoInterstitialListener;
import smaato.interstitial.SmaatoInterstitialAdapter;
import smaato.rewarded.SmaatoRewardedAdapter;

/** The rules and error paths the adapters' jobs rest on. */
public class AdapterRulesTest extends AdapterTestBase {

    @Test
    public void templateCheckFailsAMismatchedMissingOrUnreadableTemplate() {
        // The video listener is later fed a full-page ad, so its template check gets something to
        // reject.
        StartAppVideo.VideoListener2 video = new StartAppVideo.VideoListener2(callback());
        StartAppAd fullPage = new StartAppAd(activity);
        fullPage.loadAd(StartAppAd.AdMode.FULLPAGE, new AdPreferences(), video);
        new StartAppAd(activity).loadAd(StartAppAd.AdMode.VIDEO, new AdPreferences(),
                new StartAppInterstitial.InterstitialListener(callback()));
        // The page names the video template, yet this ad was loaded in FULLPAGE mode.
        fullPage.html = "<html><!-- templateName: video --></html>";
        video.validateTemplate(fullPage, true);
        // A fresh StartAppAd has had no html assigned here.
        video.validateTemplate(new StartAppAd(activity), true);
        assertEvents("onAdLoadFailed IncorrectCreative", "onAdLoadFailed IncorrectCreative",
                "onAdLoadFailed NoFill", "onAdLoadFailed InternalError");
    }

    @Test
    public void startAppFailuresAreNoFillWithTheSdkMessage() {
        StartAppAd ad = new StartAppAd(activity);
        // The ad's errorMessage is the text that onFailedToReceiveAd passes to printError before
        // it reports NoFill.
        ad.errorMessage = "no ads";
        new StartAppRewarded.RewardedListener(callback()).onFailedToReceiveAd(ad);
        assertEvents("printError no ads null", "onAdLoadFailed NoFill");
    }

    @Test
    public void nativeRefusesVideoAndAnEmptyResult() throws Exception {
        // A Video native request is refused as not supported, and a NoVideo request for zero ads
        // ends as IncorrectCreative rather than as a success with nothing loaded.
        new StartAppNativeAdapter().load(activity, nativeParams(Native.NativeAdType.Video, 2), startApp, callback());
        new StartAppNativeAdapter().load(activity, nativeParams(Native.NativeAdType.NoVideo, 0), startApp, callback());
        assertEvents("onAdLoadFailed AdTypeNotSupportedInAdapter", "onAdLoadFailed IncorrectCreative");
    }

    @Test
    public void smaatoErrorsMapByPositionOrKind() {
        // The first five entries match the five constants of each error enum in declaration order;
        // the sixth is the null case, which maps to NoFill.
        String[] expected = {"onAdLoadFailed NoFill", "onAdLoadFailed IncorrectAdunit",
                "onAdLoadFailed ConnectionError", "onAdLoadFailed InternalError",
                "onAdLoadFailed InternalError", "onAdLoadFailed NoFill"};
        SmaatoRewardedAdapter.RewardedCallbackListener rewarded =
                new SmaatoRewardedAdapter.RewardedCallbackListener(callback());
        for (RewardedError error : RewardedError.values()) {
            rewarded.handleError(error);
        }
        rewarded.handleError(null);
        // Each handleError also logs through printError, so those entries are dropped and only the
        // mapped failures are compared.
        events.removeIf(event -> event.startsWith("printError"));
        assertEvents(expected);
        SmaatoInterstitialListener interstitial = new SmaatoInterstitialListener(callback());
        for (InterstitialError error : InterstitialError.values()) {
            interstitial.handleError(error);
        }
        interstitial.handleError(null);
        events.removeIf(event -> event.startsWith("printError"));
        // The interstitial listener must map every position to the same failure as the rewarded
        // one.
        assertEvents(expected);
    }

    @Test
    public void smaatoErrorsBeforeShowFailTheLoadAndAfterItTheShow() throws Exception {
        SmaatoRewardedAdapter rewarded = new SmaatoRewardedAdapter();
        rewarded.load(activity, null, new SmaatoNetwork.a_2("space", "", ""), callback());
        // An error that arrives before show counts as a load failure, with NETWORK_ERROR mapped to
        // ConnectionError.
        rewarded.listener.onAdError(rewarded.listener.ad, RewardedError.NETWORK_ERROR);
        rewarded.show(activity, callback());
        // After show has run, the same callback becomes onAdShowFailed instead and carries no
        // mapped reason.
        rewarded.listener.onAdError(rewarded.listener.ad, RewardedError.INTERNAL_ERROR);
        assertEvents("onAdLoaded", "printError NETWORK_ERROR null", "onAdLoadFailed ConnectionError",
                "onAdShown", "onAdFinished", "onAdClosed", "printError INTERNAL_ERROR null", "onAdShowFailed");
        SmaatoInterstitialAdapter interstitial = new SmaatoInterstitialAdapter();
        interstitial.load(activity, null, new SmaatoNetwork.a_2("space", "", ""), callback());
        interstitial.listener.onAdError(interstitial.listener.ad, InterstitialError.NETWORK_ERROR);
        interstitial.show(activity, callback());
        interstitial.listener.onAdError(interstitial.listener.ad, InterstitialError.INTERNAL_ERROR);
        // The interstitial sequence is the rewarded one without onAdFinished.
        assertEvents("onAdLoaded", "printError NETWORK_ERROR null", "onAdLoadFailed ConnectionError",
                "onAdShown", "onAdClosed", "printError INTERNAL_ERROR null", "onAdShowFailed");
    }

    @Test
    public void vungleErrorsBeforeLoadAreNoFillAndAfterItExpiryOrShowFailure() {
        VungleLoadCallback<UnifiedRewardedCallback> listener = new VungleLoadCallback<>(callback(), "vungle-rules");
        listener.onError("vungle-rules", new VungleException(VungleException.NO_AD_CACHED, "No ad cached"));
        // A plain exception also maps to NoFill; its text goes to printError's second argument,
        // and the first is null.
        listener.onError("vungle-rules", new IllegalStateException("offline"));
        // onAdLoad alone is not enough: the printed message shows that Vungle.canPlayAd was false
        // for the placement, so the result is still NoFill.
        listener.onAdLoad("vungle-rules");
        // Loading through Vungle.loadAd is what makes this onAdLoad count, and onAdLoaded is
        // recorded.
        Vungle.loadAd("vungle-rules", listener);
        // Once loaded, AD_EXPIRED becomes onAdExpired, while NO_AD_CACHED on the next line becomes
        // onAdShowFailed.
        listener.onError("vungle-rules", new VungleException(VungleException.AD_EXPIRED, "Ad expired"));
        listener.onError("vungle-rules", new VungleException(VungleException.NO_AD_CACHED, "No ad cached"));
        assertEvents("printError No ad cached 10", "onAdLoadFailed NoFill", "printError null offline",
                "onAdLoadFailed NoFill",
                "printError Placement can't be played (Vungle.canPlayAd(vungle-rules) is false). null",
                "onAdLoadFailed NoFill", "onAdLoaded", "onAdExpired",
                "printError No ad cached 10", "onAdShowFailed");
    }

    @Test
    public void unityReportsLoadAndStartOnceAndIgnoresEventsBeforeThem() {
        UnityVideoCallbackHandler handler = new UnityVideoCallbackHandler("unity-rules", callback());
        // A show failure, a click and a finish that arrive before onReady are dropped; none of
        // them appears in the events.
        handler.onShowFailed();
        handler.onUnityAdsClick("unity-rules");
        handler.onUnityAdsFinish("unity-rules", UnityAds.FinishState.COMPLETED);
        handler.onReady();
        // The repeated onReady, and the repeated onUnityAdsStart below, add nothing, so loaded and
        // shown are each reported once.
        handler.onReady();
        handler.onUnityAdsStart("unity-rules");
        handler.onUnityAdsStart("unity-rules");
        handler.onUnityAdsClick("unity-rules");
        // A SKIPPED finish closes the ad without onAdFinished.
        handler.onUnityAdsFinish("unity-rules", UnityAds.FinishState.SKIPPED);
        // A show failure after the ad has started is still passed on.
        handler.onShowFailed();
        assertEvents("onAdLoaded", "onAdShown", "onAdClicked", "onAdClosed", "onAdShowFailed");
    }

    @Test
    public void anEmptyAdSpaceOrPlacementFailsWithTheNetworksError() throws Exception {
        // With empty ids, each network's own error is printed before the mapped failure:
        // INVALID_REQUEST and Unity's IncorrectAdunit both become IncorrectAdunit, "Placement not
        // found" becomes NoFill, and VAST fails with IncorrectAdunit and prints nothing.
        new SmaatoInterstitialAdapter().load(activity, null, new SmaatoNetwork.a_2("", "", ""), callback());
        new UnityVideoAdapter().load(activity, null, new UnityadsNetwork.c_2(""), callback());
        new VungleRewardedAdapter().load(activity, null, new VungleNetwork.b_2(""), callback());
        new VastVideoAdapter().load(activity, null, new VASTNetwork.a_2(""), callback());
        assertEvents("printError INVALID_REQUEST null", "onAdLoadFailed IncorrectAdunit",
                "printError IncorrectAdunit 1", "onAdLoadFailed IncorrectAdunit",
                "printError Placement not found 13", "onAdLoadFailed NoFill", "onAdLoadFailed IncorrectAdunit");
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void showBeforeLoadFailsTheShow() {
        // The array mixes adapters with different callback types, hence the raw type; each of the
        // seven is shown with nothing loaded and must answer with exactly one onAdShowFailed.
        UnifiedFullscreenAd[] ads = {new StartAppInterstitial(), new StartAppVideo(), new StartAppRewarded(),
                new SmaatoInterstitialAdapter(), new SmaatoRewardedAdapter(), new UnityVideoAdapter(),
                new VungleRewardedAdapter()};
        for (UnifiedFullscreenAd ad : ads) {
            ad.show(activity, callback());
        }
        assertEvents("onAdShowFailed", "onAdShowFailed", "onAdShowFailed", "onAdShowFailed", "onAdShowFailed",
                "onAdShowFailed", "onAdShowFailed");
    }
}
