// Stand-in for Volley's Request under the obfuscated name the app was built against; hands on to Volley.
package d.a.b;

import com.android.volley.Request;

import java.util.Map;

public abstract class o<T> extends Request<T> {
    /** The retry policy the queue applies when the request is added. */
    public f_2 m;

    public o(int method, String url, final q.a_2 errorListener) {
        super(method, url, errorListener == null ? null : error -> errorListener.a(new u(error)));
    }

    /** The POST parameters; none by default. */
    public Map<String, String> d() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return d();
    }
}
