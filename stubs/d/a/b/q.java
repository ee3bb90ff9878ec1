// Stand-in for Volley's Response listeners under the obfuscated names the app was built against.
package d.a.b;

public class q {
    /** A response listener. */
    public interface b_2<T> {
        void a(T response);
    }

    /** An error listener. */
    public interface a_2 {
        void a(u error);
    }
}
