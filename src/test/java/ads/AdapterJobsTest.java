/*
 * Loads and shows each ad adapter through one full job and checks the exact ordered events that
 * AdapterTestBase records. Each adapter is loaded with its network's params object and then shown.
 * Fullscreen adapters must report loaded, shown and closed, with finished in between for video and
 * rewarded formats. Banner, mrec and native adapters stop at loaded and hand over their view or ad
 * object, which lands in objects rather than in the event text. Every callback() call gives a
 * fresh proxy, but all proxies append to one shared list, so load and show events follow each
 * other in call order.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.adapters.smaato.SmaatoNetwork;
import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.adapters.vast.VASTNetwork;
import com.appodeal.ads.adapters.vungle.VungleNetwork;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.appodeal.ads.unified.UnifiedNativeAd;
import com.smaato.sdk.interstitial.Interstitial;
import com.smaato.sdk.rewarded.RewardedInterstitial;

import org.junit.Test;

import ads.unity.video.UnityVideoAdapter;
import ads.vast.rewarded.VastRewardedAdapter;
import ads.vast.video.VastVideoAdapter;
import ads.vungle.rewarded.VungleRewardedAdapter;
import app.startapp.interstitial.StartAppInterstitial;
import app.startapp.mrec.StartAppMrec;
import app.startapp.nativead.StartAppNativeAdapter;
import app.startapp.rewarded.StartAppRewarded;
import app.startapp.video.StartAppVideo;
import smaato.interstitial.SmaatoInterstitialAdapter;
import smaato.rewarded.SmaatoRewardedAdapter;
import startapp.banner.StartAppBannerAdapter;

/** Each adapter from load to close, as the mediation SDK drives it. */
public class AdapterJobsTest extends AdapterTestBase {

    @Test
    public void startAppInterstitialPassesItsTemplateCheckAndShows() throws Exception {
        StartAppInterstitial ad = new StartAppInterstitial();
        ad.load(activity, null, startApp, callback());
        // Show gets its own callback proxy, yet its events land after the load's onAdLoaded in the
        // shared list, which gives the three-event sequence below.
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdClosed");
    }

    @Test
    public void startAppVideoPassesItsTemplateCheckAndPlaysToTheEnd() throws Exception {
        StartAppVideo ad = new StartAppVideo();
        ad.load(activity, null, startApp, callback());
        ad.show(activity, callback());
        // The video job differs from the interstitial one only by onAdFinished between shown and
        // closed.
        assertEvents("onAdLoaded", "onAdShown", "onAdFinished", "onAdClosed");
    }

    @Test
    public void startAppRewardedPlaysToTheEnd() throws Exception {
        StartAppRewarded ad = new StartAppRewarded();
        ad.load(activity, null, startApp, callback());
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdFinished", "onAdClosed");
    }

    @Test
    public void startAppBannerLoadsAtPhoneOrLeaderboardSize() throws Exception {
        StartAppBannerAdapter ad = new StartAppBannerAdapter();
        // The lambda supplies UnifiedBannerParams' single method: false must load at 320x50 and
        // true at 728x90, and record keeps both sizes as plain numbers in the event text.
        ad.load(activity, (UnifiedBannerParams) context -> false, startApp, callback());
        ad.load(activity, (UnifiedBannerParams) context -> true, startApp, callback());
        assertEvents("onAdLoaded 320 50", "onAdLoaded 728 90");
        // Each banner view is a non-plain argument and goes to objects, so index 1 is the view
        // from the second load; ad.banner must hold that latest one.
        assertSame(ad.banner, objects.get(1));
        // The "tag" held by the startApp params object must reach the banner's preferences as its
        // adTag.
        assertEquals("tag", ad.banner.preferences.adTag);
    }

    @Test
    public void startAppMrecHandsOverItsView() throws Exception {
        StartAppMrec ad = new StartAppMrec();
        ad.load(activity, null, startApp, callback());
        assertEvents("onAdLoaded");
        // The mrec view passed to onAdLoaded is the first object recorded in this test.
        assertSame(ad.mrec, objects.get(0));
    }

    @Test
    public void startAppNativeLoadsEachAdAndReportsClicksWhileRegistered() throws Exception {
        // Three non-video ads are requested, and each loaded ad gets its own onAdLoaded, so
        // objects holds them in load order.
        new StartAppNativeAdapter().load(activity, nativeParams(Native.NativeAdType.NoVideo, 3), startApp, callback());
        assertEvents("onAdLoaded", "onAdLoaded", "onAdLoaded");
        UnifiedNativeAd ad = (UnifiedNativeAd) objects.get(1);
        // The ad at index 1 is the second one, whose title must read "Placeholder ad 2".
        assertEquals("Placeholder ad 2", ad.title);
        assertEquals("Learn more", ad.callToAction);
        NativeAdView view = new NativeAdView(activity);
        Button button = new Button(activity);
        view.addView(button);
        // While registered, a click on a child button of the view reaches onAdClicked; after
        // unregistering, the second click records nothing, which leaves exactly one click event.
        ad.onRegisterForInteraction(view);
        button.performClick();
        ad.onUnregisterForInteraction();
        button.performClick();
        // The clicked event carries the ad's id followed by a null argument, both plain values
        // kept in the text.
        assertEvents("onAdClicked " + ad.getAdId() + " null");
    }

    @Test
    public void smaatoInterstitialLoadsWithMediationDetailsAndShows() throws Exception {
        SmaatoInterstitialAdapter ad = new SmaatoInterstitialAdapter();
        // The third string given to a_2 must be copied onto the static
        // Interstitial.mediationAdapterVersion during load, before any show.
        ad.load(activity, null, new SmaatoNetwork.a_2("space", "Appodeal", "1.2"), callback());
        assertEquals("1.2", Interstitial.mediationAdapterVersion);
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdClosed");
    }

    @Test
    public void smaatoRewardedLoadsWithMediationDetailsAndRewards() throws Exception {
        SmaatoRewardedAdapter ad = new SmaatoRewardedAdapter();
        ad.load(activity, null, new SmaatoNetwork.a_2("space", "Appodeal", "1.3"), callback());
        assertEquals("1.3", RewardedInterstitial.mediationAdapterVersion);
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdFinished", "onAdClosed");
    }

    @Test
    public void unityVideoPlaysItsPlacementAndUnregistersOnDestroy() throws Exception {
        UnityVideoAdapter ad = new UnityVideoAdapter();
        ad.load(activity, null, new UnityadsNetwork.c_2("unity-job"), callback());
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdFinished", "onAdClosed");
        // onDestroy has to remove this adapter as a key from UnityadsNetwork.b.
        ad.onDestroy();
        assertFalse(UnityadsNetwork.b.containsKey(ad));
    }

    @Test
    public void vungleRewardedPlaysItsPlacement() throws Exception {
        VungleRewardedAdapter ad = new VungleRewardedAdapter();
        ad.load(activity, null, new VungleNetwork.b_2("vungle-job"), callback());
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdFinished", "onAdClosed");
    }

    @Test
    public void vastRewardedRequestsItsVastAndPlays() throws Exception {
        VastRewardedAdapter ad = new VastRewardedAdapter();
        ad.load(activity, null, new VASTNetwork.a_2("https://ads.example/r.xml"), callback());
        // After load, the address passed to a_2 must appear in ad.vast.
        assertTrue(ad.vast.contains("https://ads.example/r.xml"));
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdFinished", "onAdClosed");
    }

    @Test
    public void vastVideoRequestsItsVastAndPlays() throws Exception {
        VastVideoAdapter ad = new VastVideoAdapter();
        ad.load(activity, null, new VASTNetwork.a_2("https://ads.example/v.xml"), callback());
        assertTrue(ad.vast.contains("https://ads.example/v.xml"));
        ad.show(activity, callback());
        assertEvents("onAdLoaded", "onAdShown", "onAdFinished", "onAdClosed");
    }
}
