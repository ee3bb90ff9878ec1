// Stand-in for AppCompat's ActionBar under the obfuscated name the app was built against.
package b.b.k;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Home as up. */
    public void c(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    /** Show home. */
    public void d(boolean enabled) {
        bar.setDisplayShowHomeEnabled(enabled);
    }

    /** Home button enabled. */
    public void e(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
