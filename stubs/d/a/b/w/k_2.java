// Stand-in for Volley's StringRequest under the obfuscated name the app was built against; hands on to Volley.
package d.a.b.w;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import d.a.b.o;
import d.a.b.q;

import java.io.UnsupportedEncodingException;

public class k_2 extends o<String> {
    public final q.b_2<String> listener;

    public k_2(int method, String url, q.b_2<String> listener, q.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.a(response);
    }
}
