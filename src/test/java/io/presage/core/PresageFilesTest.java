/*
 * Tests file handling in io.presage.core: FileBackedController batching events into one file,
 * CacheReaderFile's fixed file inside a folder, and RotatingLogWriter's appending, refusals and
 * rotation. The shared callback records each write result as {file, success, error, written}, and
 * the text of each rotated file at the moment it is handed over. request() wraps text with a close
 * action that sets closed, so tests can see that the writer ran it.
 */
package io.presage.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PresageFilesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object[]> results = new ArrayList<>();
    private final List<String> rotated = new ArrayList<>();
    private final AbstractFileWriter.Callback callback = new AbstractFileWriter.Callback() {
        @Override
        public void onWriteResult(File file, boolean success, Exception error, int written) {
            results.add(new Object[]{file, success, error, written});
        }

        @Override
        public void onFileRotated(File file) {
            try {
                rotated.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
    };
    private File dir;
    private boolean closed;

    @Before
    public void setUp() {
        dir = context.getCacheDir();
    }

    private AbstractFileWriter.WriteRequest request(String data) {
        return new AbstractFileWriter.WriteRequest(data.getBytes(StandardCharsets.UTF_8), () -> closed = true, true, dir);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void theControllerWritesEventsInBatchesAndClearsItsFile() throws Exception {
        final File file = new File(dir, "events");
        // With UploadConfig(2, 4096), events reach disk two at a time: after a the file does not
        // exist yet, and after b it holds both lines.
        final FileBackedController controller = new FileBackedController(context, file, new UploadConfig(2, 4096));
        controller.handleEvent(new CacheEvent("a", "1"));
        assertFalse(file.exists());
        controller.handleEvent(new CacheEvent("b", "2"));
        assertEquals(2, read(file).split("\n").length);
        controller.handleEvent(new CacheEvent("c", "3"));
        // flush writes c even though its batch is not full.
        controller.flush();
        assertTrue(read(file).contains("\"type\":\"c\""));
        // A new configuration is carried by the later events: this one writes each event at once
        controller.callback = new UploadConfig(1, 4096);
        controller.handleEvent(new CacheEvent("d", "4"));
        // a, b, c and d make four lines.
        assertEquals(4, read(file).split("\n").length);
        controller.clearFile();
        assertFalse(file.exists());
    }

    @Test
    public void aCacheReaderFileIsOneFileInItsFolder() throws Exception {
        final File folder = new File(dir, "reader");
        final CacheReaderFile first = new CacheReaderFile(folder);
        assertEquals(new File(folder, CacheReaderFile.NAME + CacheReaderFile.EXTENSION), first.file);
        assertTrue(first.file.isFile());
        // A second reader over the same folder reuses the existing file; a file given as the
        // folder gives an IOException.
        assertEquals(first.file, new CacheReaderFile(folder).file);
        try {
            new CacheReaderFile(first.file);
            throw new AssertionError("a file cannot be a folder");
        } catch (IOException expected) {
        }
    }

    @Test
    public void theLogWriterAppendsWhatItIsGiven() throws Exception {
        final RotatingLogWriter writer = new RotatingLogWriter(context, dir, 5, 1 << 20);
        writer.start(callback);
        writer.write(request("one "));
        writer.write(request("two"));
        assertEquals("one two", read(writer.file));
        assertEquals(new File(new File(dir, RotatingLogWriter.LOG_DIRECTORY), writer.file.getName()), writer.file);
        // Entry 1 is the write of two: it succeeded, and its last slot is 1 although three bytes
        // were written, so that slot is not a byte count.
        assertEquals(true, results.get(1)[1]);
        assertEquals(1, results.get(1)[3]);
        assertTrue(closed);
    }

    @Test
    public void theLogWriterRefusesEmptyDataAnUnstartedWriterAndAFullFile() throws Exception {
        final RotatingLogWriter writer = new RotatingLogWriter(context, dir, 1, 1 << 20);
        // A write before start still runs the close action but writes nothing; list() would be
        // null if the folder were missing, so the constructor must have made it.
        writer.write(request("early"));
        assertTrue(closed);
        assertEquals(0, new File(dir, RotatingLogWriter.LOG_DIRECTORY).list().length);
        writer.start(callback);
        closed = false;
        // The unstarted write left no result, so entry 0 is this empty write, refused with an
        // IllegalArgumentException and with no file created.
        writer.write(request(""));
        assertTrue(closed);
        assertTrue(results.get(0)[2] instanceof IllegalArgumentException);
        assertEquals(0, results.get(0)[3]);
        assertFalse(writer.file.exists());
        // The file is filled to getMaxFileSize rather than the requested 1 << 20, since the writer
        // may adjust the size it was given.
        try (RandomAccessFile full = new RandomAccessFile(writer.file, "rw")) {
            full.setLength(writer.getMaxFileSize());
        }
        // The refused late write leaves the file at full size and reports dir, not the log file,
        // as its file.
        writer.write(request("late"));
        assertTrue(results.get(1)[2] instanceof ResultListener);
        assertEquals(0, results.get(1)[3]);
        assertEquals(writer.getMaxFileSize(), writer.file.length());
        assertEquals(dir, results.get(1)[0]);
    }

    @Test
    public void rotationHandsOverTheFinishedFileAndKeepsOneFile() throws Exception {
        // Asked for 1 byte, the writer moves on at its minimum size
        final RotatingLogWriter writer = new RotatingLogWriter(context, dir, 3, 1);
        writer.start(callback);
        final byte[] kilo = new byte[1024];
        java.util.Arrays.fill(kilo, (byte) 'x');
        writer.write(request(new String(kilo, StandardCharsets.UTF_8)));
        // Writing next after the 1024 bytes rotates once; the handed-over file holds exactly those
        // bytes, and afterwards only the new file with next is left.
        writer.write(request("next"));
        assertEquals(1, rotated.size());
        assertArrayEquals(kilo, rotated.get(0).getBytes(StandardCharsets.UTF_8));
        final File[] kept = new File(dir, RotatingLogWriter.LOG_DIRECTORY).listFiles();
        assertEquals(1, kept.length);
        assertEquals("next", read(kept[0]));
    }
}
