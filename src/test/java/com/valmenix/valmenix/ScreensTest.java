/*
 * Drives Home_Menu, Withdrow, History and Fb_ads under Robolectric against the backend that
 * ServerTest starts for each test. Tests log a user in, seed points by posting straight to the
 * server, start a screen and pump the main looper until Volley's reply is handled. They then check
 * dialogs, field errors, rows or the balance from the profile endpoint. A broken AppConfig.baseUrl
 * needs no undo, since startServer sets it again before the next test.
 */
package com.valmenix.valmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.helper.AppConfig;

import app.data.helper.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Home_Menu, Withdrow, History and Fb_ads against the server. */
public class ScreensTest extends ServerTest {

    @Test
    public void homeMenuShowsTheNoticeAndOpensEachScreen() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        session.b().putString("save_notice", "Hello users").commit();
        session.a(true);
        Home_Menu home = start(Home_Menu.class);
        assertEquals("Hello users", ((TextView) home.findViewById(R.id.noticetext)).getText().toString());
        // Child 0 of this parent is taken to be the notice, so the six entries are children 1 to 6
        // in the order listed.
        ViewGroup entries = (ViewGroup) home.findViewById(R.id.noticetext).getParent();
        String[] screens = {".Task", ".Watch_activity", ".Earn_Money", ".Withdrow", ".History", ".Fb_ads"};
        for (int i = 0; i < screens.length; i++) {
            // For i = 0, child 1 must open .Task; opened pops each intent, so every click is
            // checked alone.
            entries.getChildAt(i + 1).performClick();
            assertEquals(screens[i], opened(home));
        }
        session.a(false);
        assertEquals(View.GONE, start(Home_Menu.class).findViewById(R.id.taskbutton).getVisibility());
    }

    /**
     * Picks spinner item 1, lets a second of looper time pass, fills both fields and calls payment
     * with a null view; the caller must await the reply.
     */
    public Withdrow withdraw(String number, String points) {
        Withdrow withdrow = start(Withdrow.class);
        ((Spinner) withdrow.findViewById(R.id.spinner)).setSelection(1);
        pass(1);
        withdrow.paymentNumberInput.setText(number);
        withdrow.amountInput.setText(points);
        withdrow.payment(null);
        return withdrow;
    }

    @Test
    public void withdrawWithinTheBalanceThanksAndLowersIt() throws Exception {
        loggedIn("r@x.y");
        // A new user starts at 0, so 50 added minus 30 withdrawn must leave 20.
        call("update_points", "email", "r@x.y", "password", "secret1", "points", "50", "way", "task1");
        withdraw("017000", "30");
        AlertDialog alert = awaitAlert();
        assertEquals(" Thanks... !", shadowOf(alert).getTitle());
        assertTrue(shadowOf(alert).getMessage().toString().contains("30 points by Paypal"));
        assertEquals("20", balance("r@x.y"));
    }

    @Test
    public void withdrawRefusesEmptyFieldsAndMoreThanTheBalance() throws Exception {
        loggedIn("r@x.y");
        assertEquals(" Entr your Number\u0964", withdraw("", "5").paymentNumberInput.getError().toString());
        assertEquals("How Much \u0964 ", withdraw("017000", "").amountInput.getError().toString());
        // No points were added, so 30 exceeds the balance of 0.
        withdraw("017000", "30");
        AlertDialog alert = awaitAlert();
        assertEquals(" Sorry... !", shadowOf(alert).getTitle());
        assertTrue(shadowOf(alert).getMessage().toString().contains("Balance too low"));
        assertEquals("0", balance("r@x.y"));
        // Requests now reach the location path with the intended path as the query string, so the
        // reply lacks the fields the handler parses.
        AppConfig.baseUrl += "location?";
        Withdrow malformed = withdraw("017000", "30");
        await(() -> !malformed.progressDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONException"));
    }

    @Test
    public void historyListsTheUsersRows() throws Exception {
        loggedIn("r@x.y");
        // Rows are expected in the order added: child 1 is the 10-point watch_ads row.
        call("update_points", "email", "r@x.y", "password", "secret1", "points", "20", "way", "task1");
        call("watch_points", "email", "r@x.y", "password", "secret1", "points", "10", "way", "watch_ads");
        History history = start(History.class);
        // The RecyclerView stub makes one child per item in setAdapter, so two children means the
        // reply was parsed.
        await(() -> history.recyclerView.getChildCount() == 2);
        View row = history.recyclerView.getChildAt(1);
        assertEquals("+ 10 Coin ", ((TextView) row.findViewById(R.id.cointext)).getText().toString());
        assertEquals("watch_ads", ((TextView) row.findViewById(R.id.typetext)).getText().toString());
    }

    @Test
    public void historyClosesItsDialogOnAMalformedReplyAndWhenTheServerIsDown() throws Exception {
        String base = AppConfig.baseUrl;
        AppConfig.baseUrl = base + "location?";
        History malformed = start(History.class);
        await(() -> !malformed.progressDialog.isShowing());
        AppConfig.baseUrl = base;
        // A stopped server refuses connections, which Volley reports as NoConnectionError.
        server.stop(0);
        History down = start(History.class);
        await(() -> !down.progressDialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
    }

    @Test
    public void fbAdsShowsTheNativeAdsTexts() {
        Fb_ads ads = start(Fb_ads.class);
        TextView title = ads.nativeAdContainer.findViewById(R.id.native_ad_title);
        assertEquals(ads.nativeAd.getAdvertiserName(), title.getText().toString());
        assertEquals("Sponsored", ((TextView) ads.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(ads.nativeAd.getAdCallToAction(), ((TextView) ads.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }
}
