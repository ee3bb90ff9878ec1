/*
 * Writes a series of byte arrays to one output stream and flushes it. It then optionally closes
 * that stream and a source stream, and reports success or the IOException to a callback. The
 * callback always runs, and only after both closes.
 */
package io.presage.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes chunks of bytes to an output stream and reports how it went.
 */
public final class ChunkWriter {

    public interface ChunkWriteCallback {
        void onWriteComplete(boolean success, Exception error);
    }

    private final OutputStream out;
    private final boolean closeOut;
    private final ChunkWriteCallback callback;

    public ChunkWriter(final OutputStream out, final boolean closeOut, final ChunkWriteCallback callback) {
        this.out = out;
        this.closeOut = closeOut;
        this.callback = callback;
    }

    /**
     * @param source      the caller's stream the chunks come from
     * @param closeSource close the source once written
     */
    public void write(final Closeable source, final boolean closeSource, final byte[]... chunks) {
        // Stays null when every chunk and the flush succeed, so success is exactly error == null.
        Exception error = null;
        try {
            for (byte[] chunk : chunks) {
                out.write(chunk);
            }
            out.flush();
        } catch (IOException e) {
            error = e;
        } finally {
            if (closeOut) {
                IoUtils.closeQuietly(out);
            }
            if (closeSource) {
                IoUtils.closeQuietly(source);
            }
        }
        // Runs on the calling thread; an empty chunk list still flushes and reports success.
        callback.onWriteComplete(error == null, error);
    }
}
