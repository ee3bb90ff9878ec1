/*
 * Reads the whole stream as UTF-8 on a background thread and passes the trimmed text to a
 * LoadListener on the main thread. The stream is always closed. If reading throws, BackgroundTask
 * delivers null, which the listener treats like an empty session by making a new one.
 */
package io.presage.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the stored session and hands it to the listener.
 */
public final class SessionReader extends BackgroundTask<Void, String> {

    private final InputStream in;
    private final SessionStore.LoadListener listener;

    public SessionReader(final InputStream in, final SessionStore.LoadListener listener) {
        this.in = in;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(final Void[] params) throws Exception {
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            // Reads in 1024-byte chunks until end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Trimming drops a trailing newline or spaces, so a file with only whitespace reads as
            // empty.
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    @Override
    protected void onResult(final String session) {
        listener.onLoad(session);
    }
}
