// Stand-in for Volley's RequestQueue under the obfuscated name the app was built against; hands on to Volley.
package d.a.b;

import com.android.volley.RequestQueue;

public class p {
    public final RequestQueue queue;

    public p(RequestQueue queue) {
        this.queue = queue;
    }

    /** Adds a request, applying its retry policy first. */
    public o a(o request) {
        if (request.m != null) {
            request.setRetryPolicy(request.m);
        }
        queue.add(request);
        return request;
    }
}
