/*
 * Runs each ad adapter through load, then show for full-screen ads, then onDestroy. Each adapter
 * gets its ad params, its network's params and a dynamic-proxy callback that prints every event it
 * receives. fullscreen and inView each drive one adapter, with a fresh callback per call. Every
 * callback appends any native ad it receives to nativeAds, which the native steps in run then use,
 * and all calls share the one Robolectric activity.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.adapters.smaato.SmaatoNetwork;
import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.adapters.unityads.UnityadsNetwork;
import com.appodeal.ads.adapters.vast.VASTNetwork;
import com.appodeal.ads.adapters.vungle.VungleNetwork;
import com.appodeal.ads.unified.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

/**
 * The mediation SDK's part: for each adapter, make the params, the network's params and a callback that
 * prints each event, then load, show and destroy. Run: mvn test -Dtest=MediationExample
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings({"rawtypes", "unchecked"})
public class MediationExample {
    // Built once per test instance; setup() takes the activity through create, start and resume
    // before any adapter sees it.
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // Filled in arrival order; run reads index 0 after the native load, so that load must already
    // have delivered an ad through its callback, or get(0) throws IndexOutOfBoundsException.
    final List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // One StartApp params object serves all six StartApp adapters below, and the Smaato one
        // serves both Smaato adapters.
        StartAppNetwork.a_2 startApp = new StartAppNetwork.a_2("example");
        SmaatoNetwork.a_2 smaato = new SmaatoNetwork.a_2("130626426", "Appodeal", "1.0");
        // The video params also go to the Smaato interstitial adapter, since fullscreen accepts
        // any UnifiedAdParams.
        UnifiedVideoParams video = new UnifiedVideoParams() { };
        UnifiedRewardedParams rewarded = new UnifiedRewardedParams() { };
        fullscreen("StartApp interstitial", new StartAppInterstitial(), new UnifiedInterstitialParams() { }, startApp);
        fullscreen("StartApp video", new StartAppVideo(), video, startApp);
        fullscreen("StartApp rewarded", new StartAppRewarded(), rewarded, startApp);
        fullscreen("Smaato interstitial", new SmaatoInterstitialAdapter(), video, smaato);
        fullscreen("Smaato rewarded", new SmaatoRewardedAdapter(), rewarded, smaato);
        fullscreen("Unity video", new UnityVideoAdapter(), video, new UnityadsNetwork.c_2("video"));
        fullscreen("Vungle rewarded", new VungleRewardedAdapter(), rewarded, new VungleNetwork.b_2("REWARDED-1"));
        fullscreen("VAST rewarded", new VastRewardedAdapter(), rewarded, new VASTNetwork.a_2("https://ads.example/r"));
        fullscreen("VAST video", new VastVideoAdapter(), video, new VASTNetwork.a_2("https://ads.example/v"));
        // Given as a lambda, so that params type has exactly one abstract method; here it returns
        // false for any context.
        inView("StartApp banner", new StartAppBannerAdapter(), (UnifiedBannerParams) context -> false, startApp);
        inView("StartApp MREC", new StartAppMrec(), new UnifiedMrecParams() { }, startApp);
        inView("StartApp native", new StartAppNativeAdapter(), new UnifiedNativeParams() {
            public Native.NativeAdType getNativeAdType() { return Native.NativeAdType.NoVideo; }
            // Asks for two native ads without video; each one the callback receives is appended to
            // nativeAds.
            public int getAdCountToLoad() { return 2; }
        }, startApp);
        // The native ad's part of show: its view is registered, its button clicked, then it is unregistered.
        NativeAdView adView = new NativeAdView(activity);
        Button callToAction = new Button(activity);
        adView.addView(callToAction);
        nativeAds.get(0).onRegisterForInteraction(adView);
        callToAction.performClick();
        nativeAds.get(0).onUnregisterForInteraction();
        // A harmless mistake the adapters check: a show before any load.
        System.out.println("== StartApp video, shown before load");
        new StartAppVideo().show(activity, callback());
    }

    void fullscreen(String name, UnifiedFullscreenAd ad, UnifiedAdParams params, Object networkParams)
            throws Exception {
        System.out.println("== " + name);
        // Load and show run back to back with no looper idling between them; onDestroy follows
        // unless one of them throws.
        ad.load(activity, params, networkParams, callback());
        ad.show(activity, callback());
        ad.onDestroy();
    }

    void inView(String name, UnifiedAd ad, UnifiedAdParams params, Object networkParams) throws Exception {
        System.out.println("== " + name);
        ad.load(activity, params, networkParams, callback());
        // View-based ads are only loaded and destroyed; a view they produce shows up as an
        // argument of a printed event.
        ad.onDestroy();
    }

    /** One callback for every ad type, printing each event with its values. */
    <T> T callback() {
        // Because the proxy implements all six callback interfaces, the unchecked cast to T lets
        // one object be passed wherever load or show expects any of them; every call reaches the
        // handler below and gets null back.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UnifiedVideoCallback.class,
                UnifiedRewardedCallback.class, UnifiedInterstitialCallback.class, UnifiedBannerCallback.class,
                UnifiedMrecCallback.class, UnifiedNativeCallback.class}, (proxy, method, args) -> {
            StringBuilder event = new StringBuilder("  " + method.getName());
            // A method without parameters gives null args, treated as empty so that only the name
            // prints.
            for (Object arg : args == null ? new Object[0] : args) {
                // A native ad is kept for the later interaction steps and printed by its title.
                if (arg instanceof UnifiedNativeAd) {
                    nativeAds.add((UnifiedNativeAd) arg);
                    arg = ((UnifiedNativeAd) arg).title;
                }
                // Views print as their simple class name and other values by string conversion;
                // e.g. a call with a NativeAdView and 2 prints the method name, then NativeAdView
                // 2.
                event.append(' ').append(arg instanceof View ? arg.getClass().getSimpleName() : arg);
            }
            System.out.println(event);
            return null;
        });
    }
}
