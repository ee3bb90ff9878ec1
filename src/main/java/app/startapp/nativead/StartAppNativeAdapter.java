/*
 * Loads StartApp native ads and adapts each one to the unified native ad model. load rejects video
 * requests, sets preferences from the requested count, assigns nativeAd and starts the load. It
 * passes a NativeAdEventListener that reads nativeAd when the ads arrive and wraps each in
 * NativeAdWrapper. The wrapper passes title, description, call-to-action text, image URLs and
 * rating to the base class. It also binds the StartApp ad to the view on register and unbinds it
 * on unregister.
 */
package app.startapp.nativead;

import android.app.Activity;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.Native;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedNative;
import com.appodeal.ads.unified.UnifiedNativeAd;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.appodeal.ads.unified.UnifiedNativeParams;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdDisplayListener;
import com.startapp.android.publish.ads.nativead.NativeAdInterface;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

public class StartAppNativeAdapter extends UnifiedNative<StartAppNetwork.a_2> {

    /**
     * Read by NativeAdEventListener in onReceiveAd, so it must be set before loadAd starts;
     * onDestroy leaves it set.
     */
    public StartAppNativeAd nativeAd;

    @Override
    public void load(Activity activity, UnifiedNativeParams params, StartAppNetwork.a_2 network, UnifiedNativeCallback callback) throws Exception {
        // Video native requests are refused up front with AdTypeNotSupportedInAdapter, and nothing
        // is loaded.
        if (params.getNativeAdType() == Native.NativeAdType.Video) {
            callback.onAdLoadFailed(LoadingError.AdTypeNotSupportedInAdapter);
            return;
        }
        int adCountToLoad = params.getAdCountToLoad();
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences();
        // Bitmaps are not fetched by the SDK; the wrapper hands image URLs to the base class
        // instead.
        nativeAdPreferences.setAutoBitmapDownload(false);
        // The requested count becomes the SDK ad number, and each ad returned later produces its
        // own onAdLoaded.
        nativeAdPreferences.setAdsNumber(adCountToLoad);
        nativeAdPreferences.setPrimaryImageSize(4);
        nativeAdPreferences.setSecondaryImageSize(2);
        // network.a sees the preferences after the local settings and before the native ad object
        // is created.
        network.a(activity, nativeAdPreferences);
        nativeAd = new StartAppNativeAd(activity);
        nativeAd.loadAd(nativeAdPreferences, new NativeAdEventListener(this, callback));
    }

    @Override
    public void onDestroy() {
    }


    public static class NativeAdWrapper extends UnifiedNativeAd {

        public final NativeAdDetails details;
        public final UnifiedNativeCallback callback;

        public NativeAdWrapper(NativeAdDetails details, UnifiedNativeCallback callback) {
            // The call-to-action text depends on isApp: "Install" for app ads, otherwise "Learn
            // more".
            super(
                    details.getTitle(),
                    details.getDescription(),
                    details.isApp() ? "Install" : "Learn more",
                    details.getImageUrl(),
                    details.getSecondaryImageUrl(),
                    details.getRating()
            );
            this.details = details;
            this.callback = callback;
        }

        @Override
        public void onRegisterForInteraction(NativeAdView adView) {
            super.onRegisterForInteraction(adView);
            // Registers the clickable views with a display listener that only reports clicks,
            // under getAdId(), through the callback; the displayed, hidden and not-displayed
            // events do nothing.
            details.registerViewForInteraction(
                    adView,
                    adView.getClickableViews(),
                    new NativeAdDisplayListener() {
                        @Override
                        public void adClicked(NativeAdInterface ad) {
                            callback.onAdClicked(getAdId(), null);
                        }

                        @Override
                        public void adDisplayed(NativeAdInterface ad) {

                        }

                        @Override
                        public void adHidden(NativeAdInterface ad) {

                        }

                        @Override
                        public void adNotDisplayed(NativeAdInterface ad) {

                        }
                    }
            );
            // The single-argument form then registers the whole ad view as well, on every
            // registration.
            details.registerViewForInteraction(adView);
        }

        @Override
        public void onUnregisterForInteraction() {
            super.onUnregisterForInteraction();
            // Base unregistration runs first, then the StartApp view is unbound.
            details.unregisterView();
        }
    }
}
