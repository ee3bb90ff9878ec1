/*
 * Runs a link-visit reward task: the user opens a link from the server, waits out a countdown, and
 * the app then posts a reward and refreshes the balance. onCreate shows the loading dialog, loads
 * an ad, wires both buttons and calls fetchLinks. fetchLinks stores a random link as saveurl and
 * calls fetchProfile; after a visit it either posts a further reward or swaps visitButton for
 * clickButton. submitReward posts points with the stored credentials and calls fetchProfile on
 * success, which updates the balance, power and visitButton's state. countDownTimer holds the
 * running timer so both back paths can cancel it.
 */
package com.valmenix.valmenix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import a.a.b.b.a_2;

import app.data.helper.AppConfig;
import app.data.helper.SessionManager;

import b.b.k.m_2;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import d.a.b.f_2;
import d.a.b.p;
import d.a.b.q;
import d.a.b.u;
import d.a.b.w.k_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Task extends m_2 {
    public SessionManager prefs;
    public AppConfig apiConfig;
    public TextView balanceText, visitCountText;
    public TextView powerText;
    public Button visitButton, clickButton;
    /**
     * Stays false until the first visit countdown finishes. fetchLinks reads it in its callback,
     * so the first fetchLinks from onCreate only picks a link and shows progress.
     */
    public Boolean taskStarted = false;
    /**
     * Holds only the most recently started timer; starting another one replaces the reference
     * without cancelling the earlier timer.
     */
    public CountDownTimer countDownTimer = null;
    public ProgressDialog loadingDialog;
    public StartAppAd startAppAd = null;


    /**
     * The timer keeps running after finish, so it is cancelled here; otherwise its onFinish would
     * still post a reward after the screen closes.
     */
    public void backbuttonid(View view) {
        finish();

        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    /**
     * Posts the stored email and password, then fills the balance and power views and sets
     * visitButton's label and clickability from the reply.
     */
    public void fetchProfile() {
        String url = apiConfig.i;
        k_2 stringRequest = new k_2(1, url,
                new q.b_2() {
                    @Override
                    public void a(Object object) {
                        String response = (String) object;
                        try {

                            // Dismissed first, so the loading dialog closes even when the reply
                            // then fails to parse.
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // The balance, power and name are updated only when error is false.
                            if (!jsonObject.getBoolean("error")) {
                                balanceText.setText(jsonObject.getString("poin"));
                                powerText.setText(jsonObject.getString("power"));
                                prefs.d(jsonObject.getString("name"));
                            }

                            // The task1 check runs even when error is true; if task1 is missing,
                            // getString throws and the exception is only printed, so the button
                            // keeps its current state.
                            if (jsonObject.getString("task1").equals("Claim")){
                                visitButton.setText("  ভিজিট করুন  ");
                                visitButton.setClickable(true);

                                if (jsonObject.getString("task_c1").equals("Claim")){
                                    visitButton.setText(" ভিজিট করুন  ");
                                    visitButton.setClickable(true);
                                }



                            }else {
                                // Otherwise the button cannot be clicked, and its label becomes
                                // the server's task1 text.
                                visitButton.setClickable(false);
                                visitButton.setText(jsonObject.getString("task1"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        loadingDialog.dismiss();
                        Toast.makeText(Task.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> d() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put("email", prefs.getEmail());
                params.put("password", prefs.getPassword());
                return params;

            }
        };
        p requestQueue = a_2.e(Task.this);
        stringRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(stringRequest);
    }

    @Override
    public void onBackPressed() {
        finish();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onBackPressed();
    }


    /**
     * Posts point and way together with the stored email, password, location and fcmAppId. On a
     * reply with error false it calls fetchProfile so the new balance is shown.
     */
    public final void submitReward(final String point, final String way) {

        String url = apiConfig.updatePointsUrl;

        k_2 stringRequest = new k_2(1, url,
                new q.b_2() {
                    @Override
                    public void a(Object object) {
                        String response = (String) object;
                        try {
                            // Dismissed before parsing, which also closes the dialog shown by the
                            // visit countdown's onFinish.
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            if (!jsonObject.getBoolean("error")) {
                                fetchProfile();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        loadingDialog.dismiss();
                        Toast.makeText(Task.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> d() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put("email", prefs.getEmail());
                params.put("points", point);
                params.put("way", way);
                params.put("locationa", prefs.getLocation());
                params.put("FCM_APP_ID", apiConfig.fcmAppId);
                params.put("password", prefs.getPassword());
                return params;

            }
        };

        p requestQueue = a_2.e(Task.this);
        stringRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(stringRequest);
    }

    /**
     * Gets the link list, stores one random URL as saveurl, and updates the progress text. After a
     * visit has run it also decides between another reward and switching to clickButton.
     */
    public final void fetchLinks() {

        String url = apiConfig.k;

        k_2 stringRequest = new k_2(1, url,
                new q.b_2() {
                    @Override
                    public void a(Object object) {
                        String response = (String) object;
                        try {

                            loadingDialog.dismiss();
                            // fetchProfile is called before the JSON is parsed, so the profile
                            // refresh happens even if the link data is malformed.
                            fetchProfile();
                            JSONObject jsonObject = new JSONObject(response);
                            // Parse JSON Object

                            JSONArray linkjsonArray = jsonObject.getJSONArray("link");
                            Random random = new Random();
                            if (linkjsonArray.length() > 0) {
                                // nextInt(length) picks an index from 0 to length-1; with 3 links
                                // it is 0, 1 or 2, each equally likely.
                                JSONObject linkjsonObject = linkjsonArray.getJSONObject(random.nextInt(linkjsonArray.length()));
                                String url = linkjsonObject.getString("url");
                                prefs.b().putString("saveurl", url).commit();
                            }

                            // With an empty array saveurl keeps its previous value and total is 0,
                            // so any value of q() of 0 or more triggers the swap once taskStarted
                            // is true.
                            int total = linkjsonArray.length();

                            if (taskStarted) {
                                // With total 10, a q() of 10 or more shows clickButton and hides
                                // visitButton, while a q() of 4 posts another reward of "7"
                                // instead.
                                if (prefs.q() >= total) {
                                    clickButton.setVisibility(View.VISIBLE);
                                    visitButton.setVisibility(View.GONE);
                                } else {
                                    // assigne reward
                                    submitReward("7", "link_vist");
                                }
                            }

                            final int current = prefs.q();
                            // Shows q() over the link count, for example "4/10".
                            String progres = String.valueOf(current + "/" + String.valueOf(total));
                            visitCountText.setText(progres);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        loadingDialog.dismiss();
                        Toast.makeText(Task.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            public Map<String, String> d() {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                //Adding parameters
                params.put("link", "ok");
                return params;

            }
        };

        p requestQueue = a_2.e(Task.this);
        stringRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(stringRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is set up before setContentView, and its own splash is turned off before any
        // ad loads.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_task);

        // diog
        loadingDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Shown before anything is fetched; the first fetchLinks response or error dismisses it.
        loadingDialog.show();


        apiConfig = new AppConfig();
        prefs = new SessionManager(this);

        balanceText = findViewById(R.id.balancetxv);
        powerText = findViewById(R.id.power);
        visitButton = findViewById(R.id.visitbutton);
        clickButton = findViewById(R.id.clickbuttoiid);

        startAppAd = new StartAppAd(this);
        // The ad is shown as soon as it loads; a failed load is ignored and the task works without
        // it.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });


        visitCountText = findViewById(R.id.visittasttext);

        clickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // If no saveurl has been stored yet, the fixed default URL is opened.
                intent.setData(Uri.parse(prefs.o().getString("saveurl", "http://google.com/")));
                startActivity(intent);


                //Reset task count
                prefs.i(-prefs.q());

                //Assine points
                submitReward("0", "task_c1");
                // Disabled at once so repeated taps cannot start more timers or rewards.
                clickButton.setClickable(false);

                // Runs 120000 ms, which is two minutes, with an empty onTick. The "0" reward
                // posted just before runs now, and this "500" reward only if the timer is not
                // cancelled by leaving the screen.
                countDownTimer = new CountDownTimer(120000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        // Reward
                        submitReward("500", "task_c1");
                    }
                }.start();
            }
        });
        visitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The player releases itself when the sound ends, so a new player made on each tap
                // is not kept.
                MediaPlayer mp = MediaPlayer.create(Task.this, R.raw.click);
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        player.release();
                    }
                });
                mp.start();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(prefs.o().getString("saveurl", "http://google.com/")));
                startActivity(intent);

                // Stays disabled until the countdown's onFinish makes it clickable again.
                visitButton.setClickable(false);

                countDownTimer = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction: 7400 ms remaining shows "Remaining
                        // : 7".
                        visitButton.setText("Remaining : " + millisUntilFinished / 1000);
                    }

                    @Override
                    public void onFinish() {

                        visitButton.setClickable(true);
                        visitButton.setText("Start Task");

                        //assing
                        submitReward("20", "task1");
                        loadingDialog.show();
                        // prefs.i(1) runs before fetchLinks, so the value of q() that fetchLinks
                        // compares and shows already includes this visit.
                        prefs.i(1);
                        fetchLinks();
                        // taskStarted is read inside fetchLinks' response callback, not when
                        // fetchLinks is called, so setting it after the call still affects that
                        // check when the reply arrives.
                        taskStarted = true;
                    }
                }.start();
            }
        });

        // The first call runs with taskStarted false, so it only picks a link, refreshes the
        // profile and shows progress.
        fetchLinks();
    }
}
