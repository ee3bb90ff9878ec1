/*
 * Acts as both the load listener and the play listener for one Vungle placement, forwarding events
 * to a framework fullscreen callback. The loaded flag is set either after a matching onAdLoad or
 * by the adapter when the ad was already playable, and it decides how onError is read. Before
 * loading, every error becomes a NoFill load failure; after loading, an error is reported as
 * expiry or as a show failure.
 */
package ads.vungle;

import android.text.TextUtils;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleLoadCallback<UnifiedAdCallbackType extends UnifiedFullscreenAdCallback>
        implements LoadAdCallback, PlayAdCallback {

    public final UnifiedAdCallbackType callback;
    public final String placement;
    public boolean loaded;

    public VungleLoadCallback(UnifiedAdCallbackType callback, String placement) {
        this.callback = callback;
        this.placement = placement;
    }

    @Override
    public final void onAdEnd(String placementId, boolean isComplete, boolean isCTAClicked) {
        // Finished and clicked can both fire for one end event, and both come before closed, which
        // is always reported last.
        if (isComplete) {
            callback.onAdFinished();
        }
        if (isCTAClicked) {
            callback.onAdClicked();
        }
        callback.onAdClosed();
    }

    @Override
    public final void onAdStart(String placementId) {
        callback.onAdShown();
    }

    @Override
    public final void onAdLoad(String placementId) {
        // Both checks must pass, so an onAdLoad carrying a different placement id, or one where
        // canPlayAd is false, is reported as NoFill instead of loaded.
        if (TextUtils.equals(placementId, placement) && Vungle.canPlayAd(placement)) {
            callback.onAdLoaded();
            loaded = true;
        } else {
            callback.printError(String.format("Placement can't be played (Vungle.canPlayAd(%s) is false).",
                    placementId), null);
            callback.onAdLoadFailed(LoadingError.NoFill);
        }
    }

    @Override
    public final void onError(String placementId, Throwable throwable) {
        VungleException vungleException = throwable instanceof VungleException ? (VungleException) throwable : null;
        // Once loaded, errors come from playback or expiry and are reported as expiry or show
        // failure, not no fill.
        if (loaded) {
            if (vungleException != null) {
                // exception code 4: the loaded ad has expired
                if (vungleException.getExceptionCode() == 4) {
                    callback.onAdExpired();
                    // Returns early so an expired ad is not also reported as a show failure.
                    return;
                } else {
                    callback.printError(vungleException.getLocalizedMessage(), vungleException.getExceptionCode());
                }
            }
            callback.onAdShowFailed();
        } else {
            // A null throwable logs nothing but still produces a NoFill load failure.
            if (vungleException != null) {
                callback.printError(vungleException.getLocalizedMessage(), vungleException.getExceptionCode());
            } else if (throwable != null) {
                // A throwable that is not a VungleException has no exception code, so its message
                // goes in the second argument and the first is null.
                callback.printError(null, throwable.getLocalizedMessage());
            }
            callback.onAdLoadFailed(LoadingError.NoFill);
        }
    }
}
