/*
 * Checks that the Task, Watch_activity and Earn_Money screens credit the user on the server and
 * keep their local counters in step. Each test logs a user in through ServerTest, starts a screen,
 * advances with pass, and waits with await until the screen or the server's history shows the
 * expected state. rows flattens the history into "type=wine " pairs, and awaitRow polls it, so a
 * row found there proves the reward request reached the server. SessionManager counters are set up
 * front to put a screen just short of a threshold.
 */
package com.valmenix.valmenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.data.helper.SessionManager;

import com.adcolony.sdk.AdColonyInterstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.UnityAds;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Task, Watch_activity and Earn_Money: each reward reaches the server. */
public class RewardsTest extends ServerTest {

    /**
     * Each row ends with a space, so an empty history yields the empty string.
     */
    public String rows(String email) throws Exception {
        JSONArray rows = call("history", "email", email).getJSONArray("result");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.length(); i++) {
            text.append(rows.getJSONObject(i).getString("type")).append('=').append(rows.getJSONObject(i).getString("wine")).append(' ');
        }
        return text.toString();
    }

    public void awaitRow(String email, String row) throws Exception {
        await(() -> {
            try {
                // The trailing space stops "task1=20" from also matching a longer value such as
                // "task1=200".
                return rows(email).contains(row + " ");
            } catch (Exception e) {
                // The condition cannot throw checked exceptions, so a failed server call is
                // rethrown as an AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void taskVisitRewards20AndCountsTheVisit() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        // Five bonus points set the starting balance that the screen must show.
        call("update_points", "email", "r@x.y", "password", "secret1", "points", "5", "way", "bonus");
        // Every media source reports a duration of 100 and no preparation delay, so any player the
        // screen prepares has a known length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Task task = start(Task.class);
        await(() -> task.visitCountText.getText().length() > 0 && task.balanceText.getText().length() > 0);
        assertEquals("5", task.balanceText.getText().toString());
        assertEquals("1", task.powerText.getText().toString());
        assertEquals("0/3", task.visitCountText.getText().toString());
        task.visitButton.performClick();
        // The visit opens the task link and starts a countdown on the button.
        assertTrue(opened(task).startsWith("http://example.org/task"));
        pass(5);
        // After pass(5) the button shows five remaining, so the countdown began at ten; a second
        // pass(5) completes the visit.
        assertEquals("Remaining : 5", task.visitButton.getText().toString());
        pass(5);
        // A completed visit posts a task1 row worth 20 and moves the counter from 0/3 to 1/3.
        awaitRow("r@x.y", "task1=20");
        await(() -> "1/3".equals(task.visitCountText.getText().toString()));
        assertEquals(1, session.q());
    }

    @Test
    public void taskShowsTheClickTaskOnceAllLinksAreVisitedAndRewards500() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        session.i(2);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Task task = start(Task.class);
        // The count starts at 2/3, one visit short of the three links, and the click task stays
        // hidden.
        await(() -> "2/3".equals(task.visitCountText.getText().toString()));
        assertEquals(View.GONE, task.clickButton.getVisibility());
        task.visitButton.performClick();
        pass(10);
        // The third visit swaps the buttons: the click task appears and the visit button goes.
        await(() -> task.clickButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, task.visitButton.getVisibility());
        opened(task);
        task.clickButton.performClick();
        // The click task opens the URL stored under saveurl in the screen's prefs.
        assertEquals(task.prefs.o().getString("saveurl", ""), opened(task));
        assertEquals(0, session.q());
        // pass(120) runs out the click task's wait; its 500 added to the visit's 20 gives a
        // balance of 520, and the profile marks task_c1 as Claimed.
        pass(120);
        awaitRow("r@x.y", "task_c1=500");
        assertEquals("520", balance("r@x.y"));
        assertEquals("Claimed", call("profile", "email", "r@x.y", "password", "secret1").getString("task_c1"));
    }

    @Test
    public void watchReports10PointsAndAt15TheBonusRestartsTheCount() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        // Fourteen of fifteen watches are already done, so one more reaches the bonus.
        session.addWatchCount(14);
        ActivityController<Watch_activity> controller = Robolectric.buildActivity(Watch_activity.class).setup();
        Watch_activity watch = controller.get();
        assertEquals("14/15", watch.timerText.getText().toString());
        int shown = AdColonyInterstitial.shownCount;
        watch.findViewById(R.id.watchads).performClick();
        assertEquals(shown + 1, AdColonyInterstitial.shownCount);
        controller.pause().resume();
        pass(30);
        // At 15/15 the watch layout hides and the bonus layout shows.
        assertEquals("15/15", watch.timerText.getText().toString());
        assertEquals(View.VISIBLE, watch.bonusLayout.getVisibility());
        assertEquals(View.GONE, watch.watchLayout.getVisibility());
        // Each watch posts 10 points as a watch_ads row.
        awaitRow("r@x.y", "watch_ads=10");
        // Claiming resets the count to 0 at once; after pass(30) the 0.1 watch_adsc row arrives
        // and the label restarts at 0/15.
        watch.install(null);
        assertEquals(0, session.getWatchCount());
        pass(30);
        awaitRow("r@x.y", "watch_adsc=0.1");
        assertEquals("0/15", watch.timerText.getText().toString());
    }

    @Test
    public void watchRefusalsNoticeAndNativeAd() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        Watch_activity watch = start(Watch_activity.class);
        // Claiming before 15 watches only toasts.
        watch.install(null);
        assertEquals("Please Complete 15 time watch ads for got bonus .", ShadowToast.getTextOfLatestToast());
        watch.watchads(null);
        pass(30);
        // A second watch right after the first is refused with a retry toast, so only one watch
        // counts.
        watch.watchads(null);
        assertEquals("Please try again after some time !", ShadowToast.getTextOfLatestToast());
        assertEquals("1/15", watch.timerText.getText().toString());
        // With the count raised past 15, the screen asks for the bonus instead of another ad.
        session.addWatchCount(16);
        watch.watchads(null);
        assertEquals("Please get your Bonus", ShadowToast.getTextOfLatestToast());
        shadowOf(watch).clickMenuItem(R.id.info);
        assertEquals(" Watch Ads Notice:  !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.scrollviewid).getVisibility());
        // The native ad's body text must be bound into the layout.
        assertEquals(watch.nativeAd.getAdBodyText(), ((TextView) watch.findViewById(R.id.native_ad_body)).getText().toString());
    }

    @Test
    public void earnMoneyReadyOfferSubmitsTheBonusAndResetsItsOwnCount() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        // Counts of 5, 10 and 10 give offer1 50% with progress 5 and offer3 100%, so each bar is
        // full at 10.
        session.addOffer1Count(5);
        session.addOffer2Count(10);
        session.addOffer3Count(10);
        Earn_Money earn = start(Earn_Money.class);
        assertEquals("50%", earn.percentLabel1.getText().toString());
        assertEquals(5, earn.progressBar1.getProgress());
        assertEquals("100%", earn.percentLabel3.getText().toString());
        int shown = UnityAds.shownCount;
        // Offer3 is full, so its dialog opens, and the bonus button shows one UnityAds ad.
        earn.offer3(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bonusid).performClick();
        assertEquals(shown + 1, UnityAds.shownCount);
        // After pass(20) the 0.1 earnmoney3 row posts and offer3 resets to 0, while offer2 keeps
        // its count of 10.
        pass(20);
        assertEquals(0, session.getOffer3Count());
        assertEquals(10, session.getOffer2Count());
        awaitRow("r@x.y", "earnmoney3=0.1");
        await(() -> "0%".equals(earn.percentLabel3.getText().toString()));
    }

    @Test
    public void earnMoneyLeftDuringTheCountdownSubmitsNothing() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        session.addOffer1Count(10);
        ActivityController<Earn_Money> controller = Robolectric.buildActivity(Earn_Money.class).setup();
        controller.get().offer1(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bonusid).performClick();
        // Destroying the screen during the countdown means the count stays at 10 and no row is
        // posted.
        controller.pause().stop().destroy();
        pass(20);
        assertEquals(10, session.getOffer1Count());
        assertEquals("", rows("r@x.y"));
    }

    @Test
    public void rewardScreensSurviveNoLinksAndTellWhenTheServerIsDown() throws Exception {
        SessionManager session = loggedIn("r@x.y");
        // An empty links value must give 0/0 rather than a failure.
        setData("links", "");
        Task empty = start(Task.class);
        await(() -> "0/0".equals(empty.visitCountText.getText().toString()));
        session.addOffer1Count(10);
        // From here the server is down: each screen must close its dialog, and the watch screen
        // must toast the connection error.
        server.stop(0);
        Task task = start(Task.class);
        await(() -> !task.loadingDialog.isShowing());
        Earn_Money earn = start(Earn_Money.class);
        earn.offer1(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bonusid).performClick();
        pass(20);
        await(() -> !earn.progressDialog.isShowing());
        // The reset ensures the toast checked below comes from the watch screen alone.
        ShadowToast.reset();
        start(Watch_activity.class).watchads(null);
        pass(30);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
    }

    @Test
    public void earnMoneyOfferNotReadyToastsAndTheNoticeShows() {
        Earn_Money earn = start(Earn_Money.class);
        earn.offer1(null);
        // offer1 has no count here, so it is not ready and only toasts.
        assertEquals("Please More Play quiz for got this bonus !", ShadowToast.getTextOfLatestToast());
        shadowOf(earn).clickMenuItem(R.id.info);
        assertEquals(" Earn Money Notice: !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertEquals(View.VISIBLE, earn.findViewById(R.id.scrollviewid).getVisibility());
    }

    @Test
    public void screensShowTheStartAppAdOnceItHasLoaded() {
        // The shown counter is static and keeps growing, so each screen is checked by the increase
        // of exactly one that its start causes.
        for (Class<? extends Activity> screen : Arrays.asList(Task.class, Watch_activity.class, Earn_Money.class, Withdrow.class)) {
            int shown = StartAppAd.shownCount;
            start(screen);
            assertEquals(screen.getSimpleName(), shown + 1, StartAppAd.shownCount);
        }
    }
}
