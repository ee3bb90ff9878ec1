/*
 * Calls the io.presage.core entry points in sequence and prints each result. It uses the
 * PresageCore singleton for keys, start and stop, then the file-backed event controller, the cache
 * reader file and the rotating log writer. After each asynchronous call, settle() drains both SDK
 * executors and the main looper, so the printout that follows reflects finished work.
 */
package io.presage.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

/**
 * Calls each public job of io.presage.core once and prints what came back.
 * Run: mvn test -Dtest=PresageExample
 */
@RunWith(RobolectricTestRunner.class)
public class PresageExample {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Lets the SDK's background tasks finish and deliver on the main looper. */
    private static void settle() throws Exception {
        // Each round waits on each executor for a queued latch task, which runs after the work
        // ahead of it if that executor runs tasks in order; idling the main looper then delivers
        // posted results. Four rounds let follow-up work finish too. An executor that never runs
        // the task blocks await forever.
        for (int i = 0; i < 4; i++) {
            for (TaskExecutor executor : new TaskExecutor[]{TaskFactory.getInstance().getDefaultExecutor(),
                    TaskFactory.getInstance().getSessionExecutor()}) {
                final CountDownLatch latch = new CountDownLatch(1);
                executor.execute(latch::countDown);
                latch.await();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Callback print(final String job) {
        return new Callback() {
            @Override
            public void onComplete() {
                // Reads the engine's running flag when the job completes, not when it was called.
                System.out.println(job + " -> done; engine running: " + CoreManager.getInstance(context).running.get());
            }
        };
    }

    private static String read(final File file) throws Exception {
        // A missing file prints as (no file) instead of throwing.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "(no file)";
    }

    @Test
    public void run() throws Exception {
        final PresageCore core = PresageCore.getInstance(context);
        settle();
        System.out.println("getInstance -> " + core + ", same again: " + (core == PresageCore.getInstance(context)));

        core.setApiKey("key-1", print("setApiKey(key-1)"), 0);
        settle();
        System.out.println("  stored key: " + core.storage.getApiKey() + ", engine data: " + read(core.storage.getDataFile()));
        core.setApiKey("key-2", print("setApiKey(key-2)"), 0);
        settle();
        System.out.println("  stored key: " + core.storage.getApiKey() + ", engine data: " + read(core.storage.getDataFile()));
        // No settle follows, so the line below shows the stored key right after the call returns.
        core.setApiKey("", print("setApiKey(\"\")"), 0);
        System.out.println("  stored key: " + core.storage.getApiKey());

        // start runs before consent and again after startWithConsent(true), so the two printouts
        // can be compared.
        core.start(print("start"), 100);
        settle();
        core.startWithConsent(true, print("startWithConsent(true)"), 100);
        settle();
        core.start(print("start"), 100);
        settle();
        // A null active network makes code that asks ConnectivityManager see the device as offline
        // during the stop below.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        core.stop(print("stop (offline)"), 100);
        settle();
        System.out.println("  tracked events: " + read(new File(context.getNoBackupFilesDir(), PresageCore.backupFileName)));

        final File events = new File(context.getCacheDir(), "events");
        final FileBackedController controller = new FileBackedController(context, events, new UploadConfig(10, 4096));
        controller.handleEvent(new CacheEvent("impression", "ad-1"));
        controller.handleEvent(new CacheEvent("click", "ad-1"));
        System.out.println("FileBackedController, 2 events handed -> file: " + read(events));
        controller.flush();
        System.out.println("  flushed -> file:\n" + read(events));
        controller.clearFile();
        System.out.println("  clearFile -> exists: " + events.exists());

        final CacheReaderFile reader = new CacheReaderFile(new File(context.getCacheDir(), "reader"));
        System.out.println("CacheReaderFile -> " + reader.file + ", exists: " + reader.file.exists());

        // The writes below give 11 bytes, then none, then 1024 zero bytes, which passes the 1024
        // passed here, then one more line; the callback prints each result and any finished file.
        final RotatingLogWriter log = new RotatingLogWriter(context, context.getCacheDir(), 3, 1024);
        log.start(new AbstractFileWriter.Callback() {
            @Override
            public void onWriteResult(File file, boolean success, Exception error, int written) {
                System.out.println("RotatingLogWriter write -> success: " + success + ", error: " + error + ", written: " + written);
            }

            @Override
            public void onFileRotated(File file) {
                System.out.println("RotatingLogWriter rotated -> finished file " + file.getName() + " (" + file.length() + " bytes)");
            }
        });
        log.write(new AbstractFileWriter.WriteRequest("first line\n".getBytes(StandardCharsets.UTF_8), null, false, null));
        log.write(new AbstractFileWriter.WriteRequest(new byte[0], null, false, null));
        log.write(new AbstractFileWriter.WriteRequest(new byte[1024], null, false, null));
        log.write(new AbstractFileWriter.WriteRequest("after rotation\n".getBytes(StandardCharsets.UTF_8), null, false, null));
        System.out.println("  log files: " + java.util.Arrays.toString(log.directory.list()) + ", current: " + read(log.file));
    }
}
