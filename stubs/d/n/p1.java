// Stand-in for the push SDK's init (OneSignal) under the obfuscated names the app was built against:
// it keeps what init was given.
package d.n;

import android.content.Context;

public class p1 {
    /** The current init settings. */
    public static g_2 C = new g_2();
    public static Context appContext;
    public static String senderId;
    public static String appId;

    /** A new init builder for the context. */
    public static g_2 d(Context context) {
        g_2 builder = new g_2();
        builder.a = context;
        return builder;
    }

    /** Starts the push SDK with the sender id and app id. */
    public static void a(Context context, String senderId, String appId) {
        p1.appContext = context;
        p1.senderId = senderId;
        p1.appId = appId;
    }

    /** The init builder. */
    public static class g_2 {
        public Context a;
        public m_2 b;
        public n c;
        public boolean g;
        public boolean i;
        public o j;
    }

    /** How a notification shows. */
    public enum o {
        None, InAppAlert, Notification
    }

    /** The handler of an opened notification. */
    public static class m_2 {
    }

    /** The handler of a received notification. */
    public static class n {
    }
}
