/*
 * Base for services that take CacheEvent objects through handleEvent and write out what they hold
 * on flush; it only keeps the context it is given.
 */
package io.presage.core;

import android.content.Context;

/**
 * A service that receives the SDK's cache events and flush requests.
 */
public abstract class BaseService {

    public final Context context;

    public BaseService(final Context context) {
        this.context = context;
    }

    public abstract void flush();

    public abstract void handleEvent(CacheEvent event);
}
