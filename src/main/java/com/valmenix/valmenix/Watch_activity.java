/*
 * Runs a watch-ads screen where each full-screen AdColony interstitial a user views earns points,
 * and 15 views unlock a bonus offer. The watch count lives in SessionManager and is shown as
 * "n/15". watchads() and install() both need a loaded interstitial, show it, clear the field and
 * start a 30-second CountDownTimer whose onFinish reports the reward through sendPoints. onResume
 * requests a new interstitial whenever none is held. The screen also shows a StartApp ad as soon
 * as one loads, binds a Facebook native ad into a container and forwards lifecycle calls to
 * Chartboost.
 */
package com.valmenix.valmenix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.m_2;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import d.a.b.f_2;
import d.a.b.o;
import d.a.b.p;
import d.a.b.q;
import d.a.b.u;
import d.a.b.w.k_2;
import app.data.helper.AppConfig;
import app.data.helper.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Watch_activity extends m_2{

    /**
     * The one countdown started by watchads or install. Back press and onDestroy cancel it and set
     * it to null, so a pending onFinish, which reports the reward, never runs once the user
     * leaves.
     */
    public  CountDownTimer timer;
    public LinearLayout watchAdsButton;
    public SessionManager session;
    public StartAppAd startAppAd;
    public TextView timerText;
    public ProgressDialog progressDialog;
    public AppConfig config;
    public LinearLayout bonusLayout,watchLayout;
    /*.............Name card facebook....................*/
    public NativeAd nativeAd;
    public NativeAdLayout adContainer;
    public LinearLayout nativeAdView;
    /*.............Name card facebook....................*/
    public   AdColonyInterstitialListener interstitialListener;
    /**
     * Set by interstitialListener when a request is filled. It is set back to null each time it is
     * shown, so a non-null value means an unused ad is ready; watchads and install check this
     * before doing anything.
     */
    public AdColonyInterstitial interstitial;
    public AdColonyAdOptions adOptions;
    public Toolbar toolbar;
    /**
     * Static helper the anonymous timers call with Watch_activity.this. The message goes to
     * sendPoints as the points amount and way goes as the reward label, for example "10" with
     * "watch_ads".
     */
    public  static void reportPoints(Watch_activity activity, String message, String way){
        activity.sendPoints(message,way);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*.................StartApp...........................*/
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        /*.................StartApp.........................*/
        setContentView(R.layout.activity_watch_activity);
        session = new SessionManager(this);
        config = new AppConfig();
        toolbar =  findViewById(R.id.toolbar);
        a(toolbar);
        Objects.requireNonNull(d()).c(true);
        d().e(true);

        progressDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        /*.................StartApp...........................*/
        startAppAd = new StartAppAd(this);
        // The StartApp ad is shown the moment it arrives; a failed load is ignored and the screen
        // carries on without it.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
        /*.................StartApp.........................*/

       /*.................AdColony.........................*/
        AdColony.configure(this, config.adColonyAppId, config.adColonyZoneId);
        // Only the fill callback is handled. It stores the ad for watchads and install to show
        // later.
        interstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                interstitial = adColonyInterstitial;
            }
        };
        /*.................AdColony.........................*/
        timerText = (TextView) findViewById(R.id.watchadstv);
        // Builds the counter label from the stored count, for example a count of 7 shows "7/15".
        timerText.setText(String.valueOf(session.getWatchCount()+"/15"));
        watchAdsButton = (LinearLayout) findViewById(R.id.watchads);

        LinearLayout tapButton;
        tapButton = (LinearLayout) findViewById(R.id.watchads);
        bonusLayout = (LinearLayout) findViewById(R.id.bonuslayout);
        watchLayout = (LinearLayout) findViewById(R.id.watchlayout);

        /*.................Name Card Facebook...................*/
        AudienceNetworkAds.initialize(this);
        loadNativeAd();
        /*.................Name Card Facebook.................*/

        /*.................Chartboost.........................*/
        Chartboost.startWithAppId(this,
                config.chartboostAppId, config.chartboostAppSignature);
            // Pre-caches both Chartboost placements. "Main Menu" is the one onBackPressed shows or
            // re-caches.
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheRewardedVideo("Main Menu");
        /*.................Chartboost......................*/
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The info item opens the rules dialog, and the Up/Home button closes the screen the
            // same way finish() does elsewhere.
            case R.id.info:
                showNoticeDialog();
                return true;
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showNoticeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage("  You can earn points every day by watching videos. You will get 10 points for watching each video. After watching 15 videos, you will get an offer which\n if you complete, you will get  $0.10.You will be able to complete one task every 1 hour. ")
                .setTitle(" Watch Ads Notice:  !")
                .setCancelable(true)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {

                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    @Override
    public void onBackPressed() {
       /*..............Chartboost....................*/
        // Show a cached rewarded video, otherwise cache one for next time
        if (Chartboost.hasRewardedVideo("Main Menu")) {
            Chartboost.showRewardedVideo("Main Menu");
        } else {
            Chartboost.cacheRewardedVideo("Main Menu");
        }
        CountDownTimer timer1 = timer;
        if (timer1 != null){
            timer1.cancel();
            timer = null;
        }
/*.................Chartboost........................*/
        super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        /*..............Chartboost....................*/
        Chartboost.setActivityAttrs(this);
        Chartboost.onStart(this);
        /*.................Chartboost........................*/
    }

    @Override
    public void onStop() {
        super.onStop();
        /*..............Chartboost....................*/
        Chartboost.onStop(this);
        /*.................Chartboost........................*/


    }

    @Override
    public void onResume() {
        // Runs before super.onResume on every resume. A new request goes out only when no ad is
        // held or the held one has expired, so a resume after a show (which cleared the field)
        // fetches the next ad.
        if (interstitial == null || interstitial.isExpired()) {
            AdColony.requestInterstitial(config.adColonyZoneId, interstitialListener,
                    adOptions);
        }
        super.onResume();
        /*..............Chartboost....................*/
        Chartboost.setActivityAttrs(this);
        Chartboost.onResume(this);
        /*.................Chartboost........................*/
    }

    @Override
    public void onPause() {
        super.onPause();
        /*..............Chartboost....................*/
        Chartboost.onPause(this);
        /*.................Chartboost........................*/
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        /*..............Chartboost....................*/
        Chartboost.onDestroy(this);
        /*.................Chartboost........................*/
        nativeAd.destroy();
        if (timer != null){
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Takes three paths. If fewer than 15 watches are recorded and an ad is loaded, it shows the
     * ad, locks the button and starts the reward timer. Without a loaded ad it asks the user to
     * retry. At 15 or more it points the user to the bonus.
     */
    public void watchads(View view){
        final TextView timerView = (TextView) findViewById(R.id.wtimer);
        if (session.getWatchCount()<15){
            if (interstitial != null) {
                interstitial.show();
                interstitial = null;
                watchAdsButton.setClickable(false);
                // Runs 30000 ms with 1000 ms ticks. Each tick shows whole seconds left, for
                // example 29999 ms shows "29".
                timer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        timerView.setText(""+millisUntilFinished / 1000);
                    }
                    public void onFinish() {
                        // The reward steps run in this order: unlock the button, report 10 points,
                        // count the watch, refresh the label. For example, a count of 14 becomes
                        // 15, the label reads "15/15" and the watch layout is swapped for the
                        // bonus layout.
                        watchAdsButton.setClickable(true);
                        reportPoints(Watch_activity.this,"10","watch_ads");
                        session.addWatchCount(1);
                        timerText.setText(String.valueOf(session.getWatchCount()+"/15"));

                        if (session.getWatchCount()>=15){
                            bonusLayout.setVisibility(View.VISIBLE);
                            watchLayout.setVisibility(View.GONE);

                        }

                    }
                }.start();

            }else {
               showToast("Please try again after some time !");
            }


        }else {
            showToast("Please get your Bonus");

        }
    }
    /**
     * Only works with at least 15 recorded watches and a loaded ad. It shows the ad and then
     * resets the count straight away, before the timer, so cancelling the timer still leaves the
     * count at zero. After 30 seconds it reports "0.10" under the label "watch_adsc".
     */
    public void install(View view){
        if (session.getWatchCount()>=15) {
            if (interstitial!=null){
                interstitial.show();
                interstitial = null;
                // Passes the negative of the current count, so 15 plus -15 returns the counter to
                // 0.
                session.addWatchCount(-session.getWatchCount());
                timer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }
                    public void onFinish() {
                        reportPoints(Watch_activity.this,"0.10","watch_adsc");
                        // Refreshes the label after the earlier reset, so it normally reads
                        // "0/15".
                        timerText.setText(String.valueOf(session.getWatchCount()+"/15"));
                    }
                }.start();
            }
            else {
                showToast(" Unable to load this offer ! ");
            }
        }else {
            showToast("Please Complete 15 time watch ads for got bonus .");

        }

    }


    /*.............Name card facebook....................*/

    public void loadNativeAd() {
        // Builds a new native ad for the configured placement and starts loading it. The listener
        // only reacts to a successful load; every other event, including errors, is ignored.
        nativeAd = new NativeAd(this, config.fbNativeAdId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ((ScrollView) findViewById(R.id.scrollviewid)).setVisibility(android.view.View.VISIBLE);
                // Ignores callbacks for an ad that is no longer the one held in the field, so an
                // old load cannot bind stale content.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                bindNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    /**
     * First unregisters any earlier binding of this ad. It then inflates the banner layout into
     * the container, puts a fresh AdOptionsView in the ad-choices slot, fills the text fields, and
     * registers only the title and the call-to-action button as clickable.
     */
    public final void bindNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        adContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_layout, adContainer, false);
        adContainer.addView(nativeAdView);

        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adContainer);
        // Clears the slot first so repeated binds leave exactly one options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        final AdIconView nativeAdIcon = (AdIconView) nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

    }
    /*.............Name card facebook....................*/
    public void showToast(String message) {
        // The "" + prefix turns a null message into the text "null" instead of passing null to the
        // toast.
        Toast.makeText(this,""+message, Toast.LENGTH_LONG).show();
    }
    /**
     * Builds a request with method code 1 to watchPointsUrl, with a success callback and an error
     * callback. The d() override supplies the form fields: email, location and password from the
     * session, the FCM id from config, and the given points and way. The "error" value read from
     * the response is not used, so only a JSON parse failure or the error callback produces a
     * toast.
     */
    public final void sendPoints(final String points, final String way){
        o quizRequest = new k_2(1,
                config.watchPointsUrl, new q.b_2() {
            @Override
            public void a(Object response) {

                try {

                    JSONObject jObj = new JSONObject((String) response);
                    jObj.getBoolean("error");

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    showToast("" + e);
                }
            }
        }, new q.a_2() {
            @Override
            public void a(u error) {
                showToast("" + error);
            }
        }) {
            @Override
            public Map<String, String> d() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", session.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("locationa", session.getLocation());
                params.put("FCM_APP_ID", config.fcmAppId);
                params.put("password", session.getPassword());

                return params;
            }
        };

        // Adding request to request queue
        p requestQueue = a.a.b.b.a_2.e(this);
        quizRequest.m = new f_2(50000, 1, 1.0f);
        requestQueue.a(quizRequest);
    }

}
