/*
 * Shows the error's string form in a short toast on the application context and logs it at verbose
 * level; a null error shows as null.
 */
package app.core.support;

import android.util.Log;
import android.widget.Toast;

import com.valmenix.valmenix.Splash;

import d.a.b.q;
import d.a.b.u;

/** Tells the user when Splash's location request fails. */
public class SplashErrorListener implements q.a_2 {
    public final Splash splash;

    public SplashErrorListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(u error) {
        Toast.makeText(splash.getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();
        Log.v("tag", "err" + error);
    }
}
