/*
 * Decides whether a config request may go out by counting requests in a one-minute window kept in
 * the SDK's shared preferences. The count runs in doInBackground, on the executor or inline as the
 * caller chooses. BackgroundTask then hands the verdict to onResult on the main thread, which
 * passes to the callback whether the stored config must be used instead.
 */
package io.presage.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The config request. At most MAX_REQUESTS are sent a minute; past that the config an earlier
 * request stored is used, and the result is reported as cached.
 */
public final class ApiRequest extends BackgroundTask<Void, Boolean> {

    public interface ResultCallback {
        void onResult(boolean cached);
    }

    public static final int MAX_REQUESTS = 10;
    public static final long WINDOW = 60 * 1000L;
    private static final String WINDOW_PREF = "config_window";
    private static final String COUNT_PREF = "config_count";

    private final Context context;
    private final ResultCallback callback;

    public ApiRequest(final Context context, final ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(final Void[] params) {
        final SharedPreferences prefs = context.getSharedPreferences(SessionStore.PREFS, Context.MODE_PRIVATE);
        final long now = System.currentTimeMillis();
        long start = prefs.getLong(WINDOW_PREF, 0);
        int count = prefs.getInt(COUNT_PREF, 0);
        // A new window opens when the clock was set back (now is before the stored start) or a
        // full minute has passed. The first call ever also lands here, since start defaults to 0.
        if (now < start || now - start >= WINDOW) {
            start = now;
            count = 0;
        }
        count++;
        // commit writes to disk synchronously, which this background method can afford, before the
        // verdict is returned.
        prefs.edit().putLong(WINDOW_PREF, start).putInt(COUNT_PREF, count).commit();
        // With MAX_REQUESTS at 10, requests 1 to 10 in one window return false and the 11th
        // returns true.
        return count > MAX_REQUESTS;
    }

    @Override
    protected void onResult(final Boolean cached) {
        // A failed request falls back on the stored config too
        callback.onResult(cached == null || cached);
    }
}
