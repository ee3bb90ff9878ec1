// Stand-in for StartApp's SDK (outside code, an ad service): every request is filled with a
// placeholder ad, and showing it reports it to the listener (display, a video's completion, close).
// A load answers later on the main thread, as a network's would; an ad not yet loaded isn't shown,
// while the static show stands for an ad that the SDK keeps loaded.
// A placeholder's HTML names its template after the ad mode asked for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.startapp.android.publish.common.model.AdPreferences;

import java.util.Locale;

public class StartAppAd extends Ad {
    public enum AdMode { FULLPAGE, VIDEO, REWARDED_VIDEO }

    public static boolean splashDisabled;
    public static int shownCount;
    public final Context context;
    public boolean loaded;
    public AdMode mode;
    public String html;
    public VideoListener videoListener;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onReceiveAd(this);
        });
    }

    public void loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        this.mode = mode;
        html = "<html><!-- [templateName: " + mode.name().toLowerCase(Locale.ROOT) + "] --><body></body></html>";
        loaded = true;
        listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return loaded;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    private String getAdHtml() {
        return html;
    }

    public boolean showAd() {
        return showAd((AdDisplayListener) null);
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!loaded) {
            if (listener != null) {
                listener.adNotDisplayed(this);
            }
            return false;
        }
        shownCount++;
        if (listener != null) {
            listener.adDisplayed(this);
            if (videoListener != null && (mode == AdMode.VIDEO || mode == AdMode.REWARDED_VIDEO)) {
                videoListener.onVideoCompleted();
            }
            listener.adHidden(this);
        }
        return true;
    }

    public static boolean showAd(Context context) {
        StartAppAd ad = new StartAppAd(context);
        ad.loaded = true;
        return ad.showAd();
    }

    public static void onBackPressed(Context context) {
        showAd(context);
    }
}
