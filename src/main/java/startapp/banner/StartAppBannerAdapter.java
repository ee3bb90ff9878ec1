/*
 * Loads a StartApp banner through Appodeal's unified banner interface. load fills AdPreferences
 * from the server parameters, builds the Banner with a listener that holds this adapter, picks a
 * size, and requests the ad. When the banner arrives, the listener reports it with the width and
 * height that load stored on the adapter.
 */
package startapp.banner;

import android.app.Activity;
import android.view.View;

import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedAdParams;
import com.appodeal.ads.unified.UnifiedBanner;
import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedBannerParams;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.common.model.AdPreferences;

import startapp.common.StartAppBannerListener;

public class StartAppBannerAdapter extends UnifiedBanner {

    /**
     * Set by load and cleared by onDestroy.
     */
    public Banner banner;
    /**
     * Both fields are written before loadAd, so the listener reads the requested size when it
     * reports the loaded view.
     */
    public int width;
    public int height;

    @Override
    public void load(Activity activity,
                     UnifiedAdParams adParams,
                     Object networkParams,
                     UnifiedAdCallback adCallback) throws Exception {
        UnifiedBannerParams params = (UnifiedBannerParams) adParams;
        StartAppNetwork.a_2 serverParams = (StartAppNetwork.a_2) networkParams;
        UnifiedBannerCallback callback = (UnifiedBannerCallback) adCallback;
        // The listener keeps this adapter so it can read width and height at callback time instead
        // of receiving them here.
        BannerLoadListener bannerListener = new BannerLoadListener(callback, this);
        AdPreferences adPreferences = new AdPreferences();
        // The preferences are filled before the Banner is built, because the Banner receives them
        // in its constructor.
        serverParams.a(activity, adPreferences);
        banner = new Banner(activity, adPreferences, bannerListener);
        // Leaderboard requests use 728 by 90; any other request uses 320 by 50.
        if (params.needLeaderBoard(activity)) {
            width = 728;
            height = 90;
        } else {
            width = 320;
            height = 50;
        }
        banner.loadAd(width, height);
    }

    @Override
    public void onDestroy() {
        // Only the reference is dropped; no call is made on the banner itself.
        banner = null;
    }

    public static final class BannerLoadListener extends StartAppBannerListener<UnifiedBannerCallback> {

        public final StartAppBannerAdapter adapter;

        public BannerLoadListener(UnifiedBannerCallback callback, StartAppBannerAdapter adapter) {
            super(callback);
            this.adapter = adapter;
        }

        @Override
        public void onReceiveAd(View view) {
            // The view is reported with the size chosen in load, for example 320 by 50 when no
            // leaderboard was needed.
            callback.onAdLoaded(view, adapter.width, adapter.height);
        }
    }
}
