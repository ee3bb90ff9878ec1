/*
 * Turns the outcome of a StartApp native load into unified native callbacks. On success it reads
 * the ads from the adapter's nativeAd field rather than from the Ad argument. The adapter must
 * therefore assign that field before the load completes, which StartAppNativeAdapter.load does
 * before calling loadAd.
 */
package app.startapp.nativead;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.List;

public class NativeAdEventListener implements AdEventListener {

    public final StartAppNativeAdapter nativeAdapter;
    public final UnifiedNativeCallback callback;

    public NativeAdEventListener(
            StartAppNativeAdapter nativeAdapter,
            UnifiedNativeCallback callback
    ) {
        this.nativeAdapter = nativeAdapter;
        this.callback = callback;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        List<NativeAdDetails> nativeAds = nativeAdapter.nativeAd.getNativeAds();
        // An empty or null result counts as IncorrectCreative, not NoFill.
        if (nativeAds == null || nativeAds.size() == 0) {
            callback.onAdLoadFailed(LoadingError.IncorrectCreative);
            return;
        }
        for (NativeAdDetails details : nativeAds) {
            // One onAdLoaded per ad: three details give three calls, each with its own wrapper.
            callback.onAdLoaded(new StartAppNativeAdapter.NativeAdWrapper(details, callback));
        }
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // A null ad still reports NoFill, only without printing a message.
        if (ad != null) {
            callback.printError(ad.getErrorMessage(), null);
        }
        callback.onAdLoadFailed(LoadingError.NoFill);
    }
}
