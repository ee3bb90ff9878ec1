// Stand-in for StartApp's SDK (outside code, an ad service): one placeholder native ad; its clickable views report
// clicks to the display listener while it is registered.
package com.startapp.android.publish.ads.nativead;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAdDetails implements NativeAdInterface {
    public final int number;
    public final NativeAdPreferences preferences;
    public final List<View> clickableViews = new ArrayList<>();
    public View view;

    public NativeAdDetails(int number, NativeAdPreferences preferences) {
        this.number = number;
        this.preferences = preferences;
    }

    public String getTitle() {
        return "Placeholder ad " + number;
    }

    public String getDescription() {
        return "A placeholder for a native ad";
    }

    public boolean isApp() {
        return number % 2 == 1;
    }

    public String getImageUrl() {
        return "placeholder://image/" + number + "?size=" + preferences.primaryImageSize;
    }

    public String getSecondaryImageUrl() {
        return "placeholder://icon/" + number + "?size=" + preferences.secondaryImageSize;
    }

    public float getRating() {
        return 4f;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews, NativeAdDisplayListener listener) {
        this.view = view;
        this.clickableViews.addAll(clickableViews);
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> listener.adClicked(this));
        }
    }

    public void registerViewForInteraction(View view) {
        this.view = view;
    }

    public void unregisterView() {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(null);
        }
        clickableViews.clear();
        view = null;
    }
}
