// Stand-in for Volley's VolleyError under the obfuscated name the app was built against; wraps Volley's error.
package d.a.b;

import com.android.volley.VolleyError;

public class u extends VolleyError {
    public u(VolleyError cause) {
        super(cause);
    }
}
