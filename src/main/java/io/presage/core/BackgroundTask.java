/*
 * Runs doInBackground either on a TaskExecutor or inline on the calling thread. The result is
 * always posted to the main looper for onResult. An exception in doInBackground is logged and
 * becomes a null result, so subclasses see failure only as null.
 */
package io.presage.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A task run in the background whose result is delivered on the main looper.
 *
 * @param <P> parameter type
 * @param <R> result type, null if the task failed
 */
public abstract class BackgroundTask<P, R> {

    protected abstract R doInBackground(P[] params) throws Exception;

    protected abstract void onResult(R result);

    /**
     * @param inline run on the calling thread instead of the executor
     */
    @SafeVarargs
    public final void execute(final TaskExecutor executor, final boolean inline, final P... params) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                R result = null;
                try {
                    result = doInBackground(params);
                } catch (Exception e) {
                    Log.w("Presage.Core", "Background task failed", e);
                }
                // A final copy, so the posted runnable can capture the result.
                final R delivered = result;
                // Even when the task runs inline on the main thread, onResult runs later from the
                // message queue, never inside execute itself.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onResult(delivered);
                    }
                });
            }
        };
        if (inline) {
            task.run();
        } else {
            executor.execute(task);
        }
    }
}
