/*
 * One SDK event: type and value are set at creation and the time is stamped then, while the
 * session is filled in later by whoever records it. toString gives the JSON line written to a
 * cache file.
 */
package io.presage.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event kept in a cache file, one JSON line each.
 */
public final class CacheEvent {

    public final String type;
    public final String value;
    public final long time = System.currentTimeMillis();
    public String session;

    public CacheEvent(final String type, final String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String toString() {
        // A null session or value leaves that key out of the line, since JSONObject.put removes a
        // key given null.
        try {
            return new JSONObject().put("type", type).put("time", time).put("session", session).put("value", value).toString();
        } catch (JSONException e) {
            return type;
        }
    }
}
