/*
 * Base listener that forwards StartApp fullscreen ad events to an Appodeal fullscreen callback.
 * Every load failure is reported as NoFill. Click, display, hide and display failures map one to
 * one and are final. onReceiveAd and onVideoCompleted can be overridden. validateTemplate gives
 * subclasses a way to accept or reject a loaded ad by the template named inside its HTML.
 */
package startapp.common;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedFullscreenAdCallback;
import com.appodeal.ads.utils.Log;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class StartAppAdListener<UnifiedAdCallbackType extends UnifiedFullscreenAdCallback> implements AdEventListener, VideoListener, AdDisplayListener {

    public final UnifiedAdCallbackType callback;

    public StartAppAdListener(UnifiedAdCallbackType callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        callback.onAdLoaded();
    }

    @Override
    public final void onFailedToReceiveAd(Ad ad) {
        // A null ad only skips printing the message; the NoFill report still happens.
        if (ad != null) {
            callback.printError(ad.getErrorMessage(), null);
        }
        callback.onAdLoadFailed(LoadingError.NoFill);
    }

    @Override
    public final void adClicked(Ad ad) {
        callback.onAdClicked();
    }

    @Override
    public final void adDisplayed(Ad ad) {
        callback.onAdShown();
    }

    @Override
    public final void adHidden(Ad ad) {
        callback.onAdClosed();
    }

    @Override
    public final void adNotDisplayed(Ad ad) {
        callback.onAdShowFailed();
    }

    @Override
    public void onVideoCompleted() {
        callback.onAdFinished();
    }

    // Reads the ad's HTML through reflection and checks whether its template
    // kind (video or not) matches the expected one.
    public final void validateTemplate(Ad ad, boolean video) {
        try {
            // getDeclaredMethod only finds a method declared on the ad's own runtime class, not
            // one it inherits. A missing method, a failed cast or a null HTML string all end in
            // the catch below.
            Method adHtmlMethod = ((StartAppAd) ad).getClass().getDeclaredMethod("getAdHtml");
            adHtmlMethod.setAccessible(true);
            String html = (String) adHtmlMethod.invoke(ad);
            // The lazy group stops at the first "] -->". For example, "<!-- [templateName:
            // video_full] -->" captures "video_full".
            Pattern pattern = Pattern.compile("<!-- \\[templateName: (.*?)] -->");
            Matcher matcher = pattern.matcher(html);
            if (matcher.find()) {
                String template = matcher.group(1);
                // XOR fails the load whenever video and the template disagree. For example, video
                // true with "video_full" gives true ^ true, which is false, so the ad loads; video
                // false with the same template gives true, which becomes IncorrectCreative.
                if (video ^ template.contains("video")) {
                    callback.onAdLoadFailed(LoadingError.IncorrectCreative);
                } else {
                    callback.onAdLoaded();
                }
            } else {
                // HTML with no template marker is treated as no fill.
                callback.onAdLoadFailed(LoadingError.NoFill);
            }
        } catch (Exception e) {
            Log.log(e);
            // Any failure in the reflection or the parsing is logged and reported as
            // InternalError.
            callback.onAdLoadFailed(LoadingError.InternalError);
        }
    }
}
