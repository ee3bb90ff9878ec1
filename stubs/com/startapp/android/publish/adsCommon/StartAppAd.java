// Stand-in for StartApp's SDK (outside code, an ad service): every request is filled with a
// placeholder ad, and showing it reports it to the listener (display, a video's completion, close).
// A placeholder's HTML names its template after the ad mode asked for.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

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

    public void loadAd() {
        loaded = true;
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
        return new StartAppAd(context).showAd();
    }

    public static void onBackPressed(Context context) {
        showAd(context);
    }
}
