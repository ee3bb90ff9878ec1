/*
 * Checks what Splash does at start. That covers the screen it opens for a new or logged-in user,
 * the notice values it stores, the dialogs that the data file's version and maintan keys bring up,
 * and the toast when offline. It also checks the values that app start leaves on p1.
 */
package com.valmenix.valmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.data.helper.SessionManager;

import d.n.p1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SplashTest extends ServerTest {

    @Test
    public void appStartHandsThePushSdkTheManifestIds() {
        assertEquals("YOUR_ONESIGNAL_APP_ID", p1.appId);
        assertEquals("YOUR_GOOGLE_PROJECT_NUMBER", p1.senderId);
        assertEquals(RuntimeEnvironment.getApplication(), p1.appContext);
    }

    @Test
    public void splashStoresLocationAndNoticeThenOpensLogin() throws Exception {
        Splash splash = start(Splash.class);
        // The next activity and the stored location can arrive separately, so both are awaited;
        // the expected values come from stubs/server/notice.properties.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null
                && !splash.prefs.getLocation().isEmpty());
        assertEquals(".Login_Activity", opened(splash));
        assertEquals("Local", splash.prefs.getLocation());
        assertTrue(splash.prefs.o().getString("save_notice", "").startsWith("Welcome!"));
        assertEquals("http://example.org/visit2", splash.prefs.o().getString("save_site_link2", ""));
        assertTrue(splash.prefs.isTaskOn());
    }

    @Test
    public void splashOpensHomeMenuWhenLoggedInAndFollowsTheTaskSwitch() throws Exception {
        loggedIn("a@b.c");
        // task_on_of 0 in the data must turn isTaskOn off.
        setData("task_on_of", "0");
        Splash splash = start(Splash.class);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(".Home_Menu", opened(splash));
        assertTrue(!new SessionManager(splash).isTaskOn());
    }

    @Test
    public void splashShowsUpdateAndMaintenanceDialogs() throws Exception {
        setData("version", "2");
        Splash splash = start(Splash.class);
        assertEquals("Updrate yopur apps. !", shadowOf(awaitAlert()).getTitle());

        // version goes back to 1, so the second fetch is expected to show the maintenance dialog
        // rather than the update one.
        setData("version", "1");
        setData("maintan", "1");
        // Clearing the latest alert makes awaitAlert wait for the new dialog instead of returning
        // the update one.
        ShadowAlertDialog.reset();
        splash.fetchNotices();
        assertEquals(" we Maintenance Our Apps !", shadowOf(awaitAlert()).getTitle());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashOfflineShowsToast() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network reads as offline; the toast is checked without waiting.
        shadowOf(manager).setActiveNetworkInfo(null);
        start(Splash.class);
        assertEquals("Please Check your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
