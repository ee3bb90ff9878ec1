// Stand-in for Facebook's Audience Network SDK (outside code, an ad service): a load is filled with a
// placeholder native ad whose texts bind into the app's layout; an empty placement id is refused.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public final String placementId;
    public NativeAdListener listener;
    public boolean loaded;
    public View registeredView;
    public List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls back at once; Audience Network fetches the ad over the network first.
     */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            listener.onError(this, new AdError("No placement id"));
            return;
        }
        loaded = true;
        listener.onAdLoaded(this);
        listener.onMediaDownloaded(this);
    }

    public String getAdvertiserName() {
        return loaded ? "Placeholder advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placeholder native ad for " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Placeholder social context" : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Install" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Logs the impression on register; Audience Network logs it once the ad shows on screen.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView iconView, List<View> clickableViews) {
        registeredView = view;
        this.clickableViews = clickableViews;
        listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
    }

    public void destroy() {
        unregisterView();
        loaded = false;
    }
}
