/*
 * Stores the response's country field under KEY_LOCATION with a synchronous commit; optString
 * gives an empty string when the field is missing, so the stored location is then empty.
 */
package app.core.support;

import app.data.helper.SessionManager;

import com.valmenix.valmenix.Splash;

import d.a.b.q;

import org.json.JSONObject;

/** Splash's first answer: the user's location, which every points request sends. */
public class SplashResponseListener implements q.b_2<JSONObject> {
    public final Splash splash;

    public SplashResponseListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(JSONObject response) {
        splash.prefs.b().putString(SessionManager.KEY_LOCATION, response.optString("country")).commit();
    }
}
