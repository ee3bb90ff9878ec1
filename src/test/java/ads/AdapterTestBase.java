/*
 * Supplies adapter tests with a Robolectric activity, a StartApp params object tagged "tag", and
 * callbacks that record every call made on them. callback() returns a dynamic proxy that
 * implements all six unified callback interfaces, so any adapter accepts it whatever its format.
 * record turns each call into an event string, and assertEvents compares the list with what a test
 * expects and then empties it.
 */
package ads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.appodeal.ads.Native;
import com.appodeal.ads.adapters.startapp.StartAppNetwork;
import com.appodeal.ads.unified.*;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Drives adapters as the mediation SDK does: every callback it hands in records its events here. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final StartAppNetwork.a_2 startApp = new StartAppNetwork.a_2("tag");
    /** Each event with its plain values ("onAdLoadFailed NoFill"); other values go to {@link #objects}. */
    final List<String> events = new ArrayList<>();
    final List<Object> objects = new ArrayList<>();

    @SuppressWarnings("unchecked")
    <T> T callback() {
        // The unchecked cast lets a caller assign the proxy to whichever callback type a parameter
        // needs, and one handler serves every interface.
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{UnifiedVideoCallback.class,
                UnifiedRewardedCallback.class, UnifiedInterstitialCallback.class, UnifiedBannerCallback.class,
                UnifiedMrecCallback.class, UnifiedNativeCallback.class}, (proxy, method, args) -> record(method, args));
    }

    /**
     * Null, strings, numbers and enums are appended after the method name with single spaces; any
     * other argument is kept in objects instead, so onAdLoaded(view) records "onAdLoaded" and
     * stores the view.
     */
    Object record(Method method, Object[] args) {
        StringBuilder event = new StringBuilder(method.getName());
        // args is null for methods without arguments, hence the empty array.
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg == null || arg instanceof String || arg instanceof Number || arg instanceof Enum) {
                event.append(' ').append(arg);
            } else {
                objects.add(arg);
            }
        }
        events.add(event.toString());
        return null;
    }

    /**
     * Clearing after a match lets a later check in the same test see only newer events; objects is
     * left untouched, so its indexes count from the start of the test.
     */
    void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    /**
     * Fixes the ad type and the count that a native load asks for; a count of 0 makes an empty
     * request.
     */
    static UnifiedNativeParams nativeParams(Native.NativeAdType type, int count) {
        return new UnifiedNativeParams() {
            public Native.NativeAdType getNativeAdType() {
                return type;
            }

            public int getAdCountToLoad() {
                return count;
            }
        };
    }
}
