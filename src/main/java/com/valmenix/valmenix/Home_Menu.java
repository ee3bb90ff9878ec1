/*
 * Main menu screen: onCreate shows the saved notice and shows the task button only when the
 * session's task flag is on. Each public handler taking a View opens one screen through open(),
 * which adds the slide transition.
 */
package com.valmenix.valmenix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.data.helper.SessionManager;

import b.b.k.m_2;

public class Home_Menu extends m_2 {

    public SessionManager prefs;

    public void open(Class<?> screen) {
        startActivity(new Intent(Home_Menu.this, screen));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void task(View view) {
        open(Task.class);
    }

    public void watch(View view) {
        open(Watch_activity.class);
    }

    public void earn(View view) {
        open(Earn_Money.class);
    }

    public void withdraw(View view) {
        open(Withdrow.class);
    }

    public void history(View view) {
        open(History.class);
    }

    public void fbads(View view) {
        open(Fb_ads.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_menu);

        prefs = new SessionManager(this);
        ((TextView) findViewById(R.id.noticetext)).setText(prefs.o().getString("save_notice", ""));
        // GONE also frees the button's space in the layout; the flag defaults to false, so a fresh
        // session hides the button.
        findViewById(R.id.taskbutton).setVisibility(prefs.isTaskOn() ? View.VISIBLE : View.GONE);
    }
}
