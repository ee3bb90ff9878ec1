/*
 * Tests PresageCore's API key handling, its start, consent and stop paths, and its crash handler
 * under Robolectric. Each test clears the static singletons and puts a recording handler on the
 * main thread before getting the core. settle() drains both task executors and the main looper, so
 * each call has finished and its callback has been counted before the asserts.
 */
package io.presage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PresageCoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Thread main = Looper.getMainLooper().getThread();
    /**
     * Throwables passed on to the recorder installed in setUp.
     */
    private final List<Throwable> handedOver = new ArrayList<>();
    private Thread.UncaughtExceptionHandler previous;
    /**
     * Completed callbacks; startWithKey sets it back to 0 so tests count only their own calls.
     */
    private int calls;
    private final Callback done = new Callback() {
        @Override
        public void onComplete() {
            calls++;
        }
    };
    private PresageCore core;

    /** Lets the background tasks and what they post on the main looper run. */
    static void settle() throws InterruptedException {
        // Four rounds cover a chain of background task, post to the main looper and follow-up
        // task; each round queues a no-op on both executors and waits up to 5 s.
        for (int i = 0; i < 4; i++) {
            for (TaskExecutor executor : new TaskExecutor[]{TaskFactory.getInstance().getDefaultExecutor(),
                    TaskFactory.getInstance().getSessionExecutor()}) {
                final CountDownLatch latch = new CountDownLatch(1);
                executor.execute(latch::countDown);
                assertTrue(latch.await(5, TimeUnit.SECONDS));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Clearing the singletons gives every test a fresh core, manager, tracker and crash
        // controller, so no key, running flag or handler from an earlier test remains.
        PresageCore.instance = null;
        CoreManager.instance = null;
        EventTracker.instance = null;
        CrashReporter.controller = null;
        // The recorder goes in before getInstance, so the handler in place afterwards can pass
        // crashes on to it; tearDown restores the original.
        previous = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> handedOver.add(e));
        core = PresageCore.getInstance(context);
        settle();
    }

    @After
    public void tearDown() {
        main.setUncaughtExceptionHandler(previous);
    }

    private void offline() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private boolean running() {
        return CoreManager.getInstance(context).running.get();
    }

    private void startWithKey() throws Exception {
        core.setApiKey("key-1", done, 0);
        settle();
        calls = 0;
        assertTrue(running());
    }

    @Test
    public void setApiKeyStoresTheKeyAndAChangedKeyClearsTheData() throws Exception {
        startWithKey();
        final File data = core.storage.getDataFile();
        // The data file holds the session string; sending key-1 again keeps it, while key-2
        // deletes it and is stored, and both calls call back.
        assertEquals(core.storage.session, new String(Files.readAllBytes(data.toPath())));
        assertEquals("key-1", context.getSharedPreferences(SessionStore.PREFS, 0).getString(SessionStore.API_KEY_PREF, null));
        core.setApiKey("key-1", done, 0);
        settle();
        assertTrue(data.exists());
        core.setApiKey("key-2", done, 0);
        settle();
        assertFalse(data.exists());
        assertEquals("key-2", context.getSharedPreferences(SessionStore.PREFS, 0).getString(SessionStore.API_KEY_PREF, null));
        assertEquals(2, calls);
    }

    @Test
    public void anEmptyOrNullKeyOnlyCallsBack() throws Exception {
        // Neither empty nor null is stored and the engine stays down, yet each call still calls
        // back.
        core.setApiKey("", done, 0);
        core.setApiKey(null, done, 0);
        settle();
        assertEquals(2, calls);
        assertNull(core.storage.getApiKey());
        assertFalse(running());
    }

    @Test
    public void startRunsTheEngineOnlyWithAKeyAndOnline() throws Exception {
        core.start(done, 0);
        settle();
        assertEquals(1, calls);
        assertFalse(running());
        // The key is put into prefs directly, so being offline is the only thing left to keep the
        // engine down.
        core.storage.getEditor().putString(SessionStore.API_KEY_PREF, "key-1").apply();
        offline();
        core.start(done, 0);
        settle();
        assertEquals(2, calls);
        assertFalse(running());
    }

    @Test
    public void startWithConsentIgnoresARefusalOnlineAndShutsDownOtherwise() throws Exception {
        startWithKey();
        // As asserted, false while online leaves the engine running and true shuts it down; each
        // call calls back once.
        core.startWithConsent(false, done, 0);
        settle();
        assertEquals(1, calls);
        assertTrue(running());
        core.startWithConsent(true, done, 0);
        settle();
        assertEquals(2, calls);
        assertFalse(running());
    }

    @Test
    public void aRefusalOfflineShutsDownToo() throws Exception {
        startWithKey();
        offline();
        core.startWithConsent(false, done, 0);
        settle();
        assertEquals(1, calls);
        assertFalse(running());
    }

    @Test
    public void stopShutsTheEngineDownOfflineAndCallsBackOnline() throws Exception {
        startWithKey();
        // Online, stop only calls back and the engine keeps running; offline, it shuts down.
        core.stop(done, 0);
        settle();
        assertEquals(1, calls);
        assertTrue(running());
        offline();
        core.stop(done, 0);
        settle();
        assertEquals(2, calls);
        assertFalse(running());
    }

    @Test
    public void theCrashHandlerReportsOnlyTheSdksCrashesAndAlwaysHandsOver() throws Exception {
        final RuntimeException sdk = new RuntimeException("sdk");
        // Only this trace has a frame in io.presage.core; app and noTrace have none, and noTrace
        // has an empty trace.
        sdk.setStackTrace(new StackTraceElement[]{new StackTraceElement("io.presage.core.Engine", "run", null, 1)});
        final RuntimeException app = new RuntimeException("app");
        app.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.example.App", "run", null, 1)});
        final File crashes = new File(context.getNoBackupFilesDir(), PresageCore.cacheFileName);
        final RuntimeException noTrace = new RuntimeException("no trace");
        noTrace.setStackTrace(new StackTraceElement[0]);
        main.getUncaughtExceptionHandler().uncaughtException(main, app);
        main.getUncaughtExceptionHandler().uncaughtException(main, noTrace);
        assertFalse(crashes.exists());
        // The Engine frame sits only in the cause, and the written report must include it.
        main.getUncaughtExceptionHandler().uncaughtException(main, new IllegalStateException(sdk));
        final String report = new String(Files.readAllBytes(crashes.toPath()));
        assertTrue(report, report.contains("\"type\":\"crash\"") && report.contains("io.presage.core.Engine"));
        assertEquals(3, handedOver.size());
    }
}
