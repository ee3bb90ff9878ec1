// Stand-in for Volley's toolbox entry point under the obfuscated name the app was built against.
package a.a.b.b;

import android.content.Context;

import com.android.volley.toolbox.Volley;

import d.a.b.p;

public class a_2 {
    /** A new started request queue. */
    public static p e(Context context) {
        return new p(Volley.newRequestQueue(context));
    }
}
