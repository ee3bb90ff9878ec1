// Stand-in for the mediation SDK's StartApp network (outside code, an ad service): its server params,
// which fill a request's ad preferences.
package com.appodeal.ads.adapters.startapp;

import android.app.Activity;

import com.startapp.android.publish.common.model.AdPreferences;

public class StartAppNetwork {
    public static class a_2 {
        public final String adTag;

        public a_2(String adTag) {
            this.adTag = adTag;
        }

        public void a(Activity activity, AdPreferences preferences) {
            preferences.adTag = adTag;
        }
    }
}
