/*
 * Wraps the private session SharedPreferences. Fixed keys name each stored value, and the getters
 * return a default of empty, false or 0 when a key is absent. Every setter takes a fresh editor
 * from b() and commits at once, so each write is stored before the call returns.
 */
package app.data.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionManager {

    public static final String PREF_NAME = "session";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NAME = "name";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_LOGGED_IN = "logged_in";
    public static final String KEY_TASK_ON = "task_on";
    public static final String KEY_VISIT_COUNT = "visit_count";
    public static final String KEY_WATCH_COUNT = "watch_count";
    public static final String KEY_OFFER = "offer";

    public final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Raw access for keys this class has no helper for, such as save_notice, which Home_Menu
     * reads.
     */
    public SharedPreferences o() {
        return preferences;
    }

    /**
     * Each call returns a new editor, so chained changes are kept only if that same editor
     * commits.
     */
    public SharedPreferences.Editor b() {
        return preferences.edit();
    }

    /** Whether the task screen is on, as the notice says. */
    public void a(boolean taskOn) {
        b().putBoolean(KEY_TASK_ON, taskOn).commit();
    }

    public boolean isTaskOn() {
        return preferences.getBoolean(KEY_TASK_ON, false);
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, "");
    }

    public String getPassword() {
        return preferences.getString(KEY_PASSWORD, "");
    }

    public String getLocation() {
        return preferences.getString(KEY_LOCATION, "");
    }

    /** Keeps the user's name. */
    public void d(String name) {
        b().putString(KEY_NAME, name).commit();
    }

    /** Visited links. */
    public int q() {
        return preferences.getInt(KEY_VISIT_COUNT, 0);
    }

    public void i(int add) {
        addCount(KEY_VISIT_COUNT, add);
    }

    public int getWatchCount() {
        return preferences.getInt(KEY_WATCH_COUNT, 0);
    }

    public void addWatchCount(int add) {
        addCount(KEY_WATCH_COUNT, add);
    }

    public int getOffer1Count() {
        // Offer keys are KEY_OFFER with the number appended: offer1, offer2, offer3.
        return preferences.getInt(KEY_OFFER + 1, 0);
    }

    public void addOffer1Count(int add) {
        addCount(KEY_OFFER + 1, add);
    }

    public int getOffer2Count() {
        return preferences.getInt(KEY_OFFER + 2, 0);
    }

    public void addOffer2Count(int add) {
        addCount(KEY_OFFER + 2, add);
    }

    public int getOffer3Count() {
        return preferences.getInt(KEY_OFFER + 3, 0);
    }

    public void addOffer3Count(int add) {
        addCount(KEY_OFFER + 3, add);
    }

    public void addCount(String key, int add) {
        // Reads the current value (0 if absent), adds, and commits; e.g. visit_count 3 with i(2)
        // becomes 5, a negative add lowers it, and passing Integer.MAX_VALUE wraps to a negative
        // count.
        b().putInt(key, preferences.getInt(key, 0) + add).commit();
    }
}
