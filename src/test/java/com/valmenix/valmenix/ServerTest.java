/*
 * Each test gets its own temp copy of the notice properties, a server over that copy, and the
 * device ID device1. Helpers post to endpoints over real HTTP, log users in by writing session
 * prefs and rewrite the data file. They also start activities and pump the paused main looper
 * until Volley's replies arrive.
 */
package com.valmenix.valmenix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import app.data.helper.AppConfig;
import app.data.helper.SessionManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.BackendServer;

/** Starts the backend stand-in on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    public HttpServer server;
    public Path data;

    @Before
    public void startServer() throws IOException {
        // A temp copy lets setData rewrite values without touching the file under stubs, which is
        // read relative to the working directory.
        data = Files.createTempFile("notice", ".properties");
        Files.copy(Paths.get("stubs/server/notice.properties"), data, StandardCopyOption.REPLACE_EXISTING);
        server = BackendServer.start(0, data);
        AppConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Runs the main looper, where Volley answers, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms sleep, about 10 s in all; the sleep lets Volley's threads
        // finish, and idle runs the results they posted to the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The app's latest alert once it shows, past its loading dialogs. */
    public static AlertDialog awaitAlert() throws InterruptedException {
        // ProgressDialog is an AlertDialog, so it must be ruled out or the loading dialog would be
        // returned.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lets the app's timers run for that long. */
    public static void pass(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public JSONObject call(String path, String... params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8")).append('&');
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.baseUrl + path).openConnection();
        // Output on makes this a POST; getInputStream throws on an error status, and the reply
        // must be a JSON object.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    public String balance(String email) throws Exception {
        return call("profile", "email", email, "password", "secret1").getString("poin");
    }

    /** A registered user, logged in on this device. */
    public SessionManager loggedIn(String email) throws Exception {
        // Every helper user has the password secret1, which call sites reuse; the session is
        // written directly so screens skip the login.
        call("signup", "email", email, "password", "secret1", "fname", "Rahim", "refer", "1234");
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.b().putString(SessionManager.KEY_EMAIL, email).putString(SessionManager.KEY_PASSWORD, "secret1")
                .putBoolean(SessionManager.KEY_LOGGED_IN, true).commit();
        return session;
    }

    public void setData(String key, String value) throws IOException {
        // Multiline mode makes ^ and $ match at each line, so setData("version", "2") turns a line
        // version=1 into version=2; a key with no line leaves the file as it was.
        String text = Files.readString(data).replaceAll("(?m)^" + key + "=.*$", key + "=" + value);
        Files.writeString(data, text);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static String opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns; explicit intents give a name
        // relative to the package, such as .Login_Activity, and others give their data URI.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null
                : intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }
}
