/*
 * Base listener that forwards StartApp banner events to an Appodeal view callback. It handles
 * failures and clicks and ignores impressions. The banner adapter's subclass supplies onReceiveAd,
 * because only it knows the view size.
 */
package startapp.common;

import android.view.View;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedViewAdCallback;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

public abstract class StartAppBannerListener<UnifiedAdCallbackType extends UnifiedViewAdCallback>
        implements BannerListener {

    public final UnifiedAdCallbackType callback;

    public StartAppBannerListener(UnifiedAdCallbackType callback) {
        this.callback = callback;
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // Only a BannerStandard view carries an error message to print; for any other view,
        // including null, the printing is skipped.
        if (view instanceof BannerStandard) {
            BannerStandard bannerStandard = (BannerStandard) view;
            callback.printError(bannerStandard.getErrorMessage(), null);
        }
        // Every failure maps to NoFill, whatever the view is.
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public void onImpression(View view) {
    }

    @Override
    public void onClick(View view) {
        callback.onAdClicked();
    }
}
