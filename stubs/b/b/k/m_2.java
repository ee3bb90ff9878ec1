// Stand-in for AppCompatActivity under the obfuscated name the app was built against (androidx is not
// served here): a plain Activity whose Toolbar becomes the action bar.
package b.b.k;

import android.app.Activity;
import android.app.ActionBar;
import android.widget.Toolbar;

/**
 * Needs no Theme.AppCompat theme, unlike AppCompatActivity, which throws without one.
 */
public class m_2 extends Activity {
    /** Makes the toolbar the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when there is none. */
    public a_2 d() {
        ActionBar bar = getActionBar();
        return bar == null ? null : new a_2(bar);
    }
}
