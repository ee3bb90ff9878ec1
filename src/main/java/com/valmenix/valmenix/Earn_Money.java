/*
 * Runs a screen with three bonus offers whose progress comes from per-offer counters in
 * SessionManager, and loads and shows ads from several networks. refreshOfferState reads the
 * counters into the bars and labels and sets the offerNReady flags that offer1 to offer3 check. A
 * ready offer opens a dialog whose bonus view shows one ad and starts a 20-second timer; when it
 * finishes, submitPointsFor queues a points request and the counter is cleared. A response whose
 * "error" field is false calls refreshOfferState again. Each network's show method falls back to
 * showStartAppAd when its own ad is missing, so onCreate must set up startAppAd and the other SDKs
 * before any offer is used.
 */
package com.valmenix.valmenix;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import b.b.k.m_2;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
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
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.unity3d.ads.UnityAds;

import app.data.helper.AppConfig;
import app.data.helper.SessionManager;

import d.a.b.f_2;
import d.a.b.o;
import d.a.b.p;
import d.a.b.q;
import d.a.b.u;
import d.a.b.w.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled by onCreate, refreshOfferState and the ad callbacks, so none of them is usable
 * before onCreate has run.
 */
public class Earn_Money extends m_2 {
    public ProgressDialog progressDialog;
    public Toolbar toolbar;
    /**
     * Holds only the most recently started offer timer; back, up and onDestroy cancel it so its
     * onFinish cannot submit points after the user leaves.
     */
    public CountDownTimer countDownTimer;
    public com.startapp.android.publish.adsCommon.StartAppAd startAppAd;
    public AdColonyAdOptions adColonyOptions;
    /**
     * Set by the loadNextAd callback in onCreate; showAppLovinAd falls back to StartApp while it
     * is still null.
     */
    public com.applovin.sdk.AppLovinAd appLovinAd;
    /**
     * Set by adColonyListener once a request fills; onResume asks for a new one whenever this is
     * null or expired.
     */
    public AdColonyInterstitial adColonyAd;
    public com.adcolony.sdk.AdColonyInterstitialListener adColonyListener;
    public SessionManager userSession;
    public AppConfig config;
    public NativeAd nativeAd;
    /**
     * Set only by refreshOfferState: true once the matching session count is greater than 9, that
     * is 10 or more.
     */
    public boolean offer1Ready=false,offer2Ready=false,offer3Ready=false;
    public Button offerButton1,offerButton2,offerButton3;
    public TextView percentLabel1,percentLabel2,percentLabel3;
    public ProgressBar progressBar1,progressBar2,progressBar3;
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdContainer;

    /**
     * Builds a full-screen, non-cancelable dialog for offer 1 whose bonus view is its only way
     * out; clicking it shows an AppLovin ad and starts the reward timer.
     */
    public void showBonusDialog1()
    {
        final Dialog dialog=new Dialog(Earn_Money.this);
        dialog.setContentView(R.layout.win_layout2);
        // -1 in both dimensions is MATCH_PARENT, so the dialog fills the window, and the
        // transparent background lets the layout's own shape show.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView=(TextView)dialog.findViewById(R.id.wincointext);
        textView.setText(" Watch ads and Install the app \n for complete the Bonus offer.");
        View bonusView=dialog.findViewById(R.id.bonusid);
        bonusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The progress dialog stays up through the ad and the timer; otherwise it is
                // dismissed by the points request callbacks in sendPointsRequest.
                progressDialog.show();
                dialog.dismiss();
                showAppLovinAd();
                // Making the button unclickable keeps a second tap from starting another timer
                // that would replace countDownTimer.
                offerButton1.setClickable(false);
                // 20000 ms in total with 1000 ms ticks; onTick does nothing, so the timer acts as
                // a plain 20-second delay before the reward.
                countDownTimer=new CountDownTimer(20000,1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        // Reports "0.10" under way "earnmoney1"; the request runs asynchronously
                        // and a response without an error triggers refreshOfferState.
                        submitPointsFor(Earn_Money.this,"0.10","earnmoney1");
                        progressDialog.show();
                        // Adds the negated current count; if addOffer1Count adds its argument,
                        // this brings the count back to zero (10 + -10 = 0), so offer 1 shows 0%
                        // after the next refresh.
                        userSession.addOffer1Count(-userSession.getOffer1Count());
                    }
                }.start();
            }
        });
        // Non-cancelable, so back or an outside tap cannot close the offer without going through
        // the bonus view.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same flow as showBonusDialog1 for offer 2, but it shows an AdColony ad and reports way
     * "earnmoney2".
     */
    public void showBonusDialog2()
    {
        final Dialog dialog=new Dialog(Earn_Money.this);
        dialog.setContentView(R.layout.win_layout2);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView=(TextView)dialog.findViewById(R.id.wincointext);
        textView.setText(" Watch ads and Install the app \n for complete the Bonus offer.");
        View bonusView=dialog.findViewById(R.id.bonusid);
        bonusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // As in offer 1, the progress dialog covers the ad and the 20-second wait.
                progressDialog.show();
                dialog.dismiss();
                showAdColonyAd();
                offerButton2.setClickable(false);
                countDownTimer=new CountDownTimer(20000,1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        submitPointsFor(Earn_Money.this,"0.10","earnmoney2");
                        progressDialog.show();
                        // Clears offer 2's count the same way as offer 1, right after the points
                        // request is queued.
                        userSession.addOffer2Count(-userSession.getOffer2Count());
                    }
                }.start();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same flow for offer 3, using a Unity ad and way "earnmoney3".
     */
    public void showBonusDialog3()
    {
        final Dialog dialog=new Dialog(Earn_Money.this);
        dialog.setContentView(R.layout.win_layout2);
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView=(TextView)dialog.findViewById(R.id.wincointext);
        textView.setText(" Watch ads and Install the app \n for complete the Bonus offer.");
        View bonusView=dialog.findViewById(R.id.bonusid);
        bonusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                progressDialog.show();
                dialog.dismiss();
                showUnityAd();
                offerButton3.setClickable(false);
                countDownTimer=new CountDownTimer(20000,1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        submitPointsFor(Earn_Money.this,"0.10","earnmoney3");
                        progressDialog.show();
                       // Clears offer 3's count after queuing the points request, so a refresh
                       // triggered by a later response sees the cleared value.
                       userSession.addOffer3Count(-userSession.getOffer3Count());
                    }
                }.start();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Starts the Facebook native ad load and the Chartboost caching; it must run after
     * AudienceNetworkAds.initialize and after the layout is set, because the load callback touches
     * views.
     */
    public void initAds()
    {
        // Create a NativeAd instance
        nativeAd = new NativeAd(this, config.fbNativeAdId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ((ScrollView) findViewById(R.id.scrollviewid)).setVisibility(View.VISIBLE);
                // The scroll view is revealed before this check, so it becomes visible even for a
                // stale callback; only the ad this screen currently holds is rendered.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Load ad into Native Ad Container
        nativeAd.loadAd();
        /*
        * Chartboost Ads
        * */
        Chartboost.startWithAppId(this, config.chartboostAppId, config.chartboostAppSignature);
        // Pre-caches a "Default" interstitial and the "Main Menu" rewarded video that
        // onBackPressed looks for.
        Chartboost.cacheInterstitial("Default");
        Chartboost.cacheRewardedVideo("Main Menu");
    }

    /**
     * Shows a dismissable info dialog that explains the offers; it is opened from the info menu
     * item.
     */
    public void showNotice()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage("You will be given some income for using our app every day. The more you use our app, the more you can earn. " +
                "You can claim your usage. The more apps you use, the more% of your app usage. And when the claim is 100% you can take the bonus. " +
                "You will get $0.10 in bonus every time. You can take unlimited bonus every day. ");
        builder.setTitle(" Earn Money Notice: !");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        dialogInterface.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Fallback used by the AppLovin, AdColony and Unity show methods; startAppAd must already have
     * been created in onCreate.
     */
    public void showStartAppAd()
    {
        startAppAd.showAd();
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
    }


    /**
     * Shows the AppLovin interstitial preloaded into appLovinAd, or StartApp when none has arrived
     * yet.
     */
    public void showAppLovinAd()
    {
        final AppLovinInterstitialAdDialog interstitialAd = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        interstitialAd.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {

            }
        });
        interstitialAd.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {

            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // If this dialog's own load fails, StartApp is shown instead, so the offer still
                // displays some ad.
                showStartAppAd();
            }
        });
        // appLovinAd stays null until onCreate's loadNextAd callback succeeds, so early taps on
        // offer 1 go to StartApp.
        if (appLovinAd!=null) {
            interstitialAd.showAndRender(appLovinAd);
        }
        else showStartAppAd();
    }

    /**
     * Handler for offer 1's click: it opens the bonus dialog only when refreshOfferState has
     * marked the offer ready, and otherwise shows a hint toast.
     */
    public void offer1(View view)
    {
        if (offer1Ready)
            showBonusDialog1();
        else
            showToast("Please More Play quiz for got this bonus !");
    }

    /**
     * Same readiness check for offer 2, using offer2Ready.
     */
    public void offer2(View view)
    {
        if (offer2Ready)
            showBonusDialog2();
        else
            showToast("Please More Play quiz for got this bonus !");
    }
    /**
     * Same readiness check for offer 3, using offer3Ready.
     */
    public void offer3(View view)
    {
        if (offer3Ready)
            showBonusDialog3();
        else
            showToast("Please More Play quiz for got this bonus !");
    }
    @Override
    public void onBackPressed() {
        // Shows the cached Chartboost rewarded video if there is one, otherwise caches one for a
        // later exit.
        if (Chartboost.hasRewardedVideo("Main Menu")) {
            Chartboost.showRewardedVideo("Main Menu");
            // Code for handling a reward video being shown
        } else {
            Chartboost.cacheRewardedVideo("Main Menu");
            // Code for loading a reward video
        }
        // Cancelling before leaving means a pending onFinish cannot queue a points request after
        // the screen closes.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
        super.onBackPressed();
    }


    /**
     * The setup order matters: StartApp is initialised before anything can call showStartAppAd,
     * userSession exists before refreshOfferState reads counts, and the layout is set before any
     * view lookup.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_earn__money);
        userSession = new SessionManager(this);
        config=new AppConfig();
        // Needs both setContentView and userSession above it; it binds the offer views and fills
        // the bars from the stored counts.
        refreshOfferState();
        toolbar =  findViewById(R.id.toolbar);
        a(toolbar);
        d().c(true);
        d().d(true);
        // Cancelable, so the user can hide it; otherwise the points callbacks dismiss it.
        progressDialog = new ProgressDialog(this,R.style.Theme_MyDialog);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("Loading...");
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        progressDialog.getWindow().setBackgroundDrawable(colorDrawable);
        startAppAd=new com.startapp.android.publish.adsCommon.StartAppAd(this);
        // Loads a StartApp ad and shows it as soon as it arrives, so one ad appears on entering
        // the screen.
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

            }
        });
        // Preloads an AppLovin interstitial into appLovinAd for showAppLovinAd; a failure leaves
        // it null, and offer 1 then falls back to StartApp.
        AppLovinSdk.getInstance( this).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd1) {
                appLovinAd=appLovinAd1;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        /*
        * Adcolony Ads
        * */
        AdColony.configure( this, config.adColonyAppId, config.adColonyZoneId);
        // Only onRequestFilled is handled; requests are made in onResume, which runs after
        // onCreate, so this listener exists by then.
        adColonyListener=new AdColonyInterstitialListener()
        {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                // Ad passed in is available to show.
                adColonyAd=ad;
            }
        };
        /*
        * unity Ads
        * */
        UnityAds.initialize(Earn_Money.this, config.unityGameId);
        refreshOfferState();
        // Audience Network is initialised here, before initAds creates and loads the native ad.
        AudienceNetworkAds.initialize(this);
        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }

    /**
     * Releases the Chartboost hooks and the native ad, and cancels the timer so no points request
     * fires after the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Chartboost.onDestroy(this);
        nativeAd.destroy();
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // finish() only schedules the close, so the timer is cancelled right after it, before
            // the handler returns.
            finish();
            if (countDownTimer!=null){
                countDownTimer.cancel();
                countDownTimer=null;
            }
            return true;
        }
        if (id == R.id.info) {
            showNotice();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPause() {
        super.onPause();
        Chartboost.onPause(this);
    }

    @Override
    public void onResume() {

        // Requests a fresh AdColony interstitial each time the screen resumes without a usable
        // one; the listener stores it in adColonyAd for showAdColonyAd.
        if(adColonyAd==null || adColonyAd.isExpired()) {
            AdColony.requestInterstitial(config.adColonyZoneId, adColonyListener, adColonyOptions);
        }
        super.onResume();
        Chartboost.setActivityAttrs(this);
        Chartboost.onResume(this);
    }
    /**
     * Chartboost gets a lifecycle call for each of the screen's start, resume, pause, stop and
     * destroy steps.
     */
    @Override
    public void onStart() {
        super.onStart();
        Chartboost.setActivityAttrs(this);
        Chartboost.onStart(this);
    }
    @Override
    public void onStop() {
        super.onStop();
        Chartboost.onStop(this);
    }

    /**
     * Shows the AdColony ad filled by onResume's request, or StartApp when none has arrived.
     */
    public void showAdColonyAd()
    {
        if (adColonyAd!=null) {
            adColonyAd.show();
        }
        else showStartAppAd();
    }

    public void showUnityAd()
    {
        if (UnityAds.isReady()) {
            UnityAds.show(Earn_Money.this);
        }
        else {
            // When Unity is not ready, StartApp is shown now and Unity is initialised again, so a
            // later offer 3 may find it ready.
            showStartAppAd();
            UnityAds.initialize(Earn_Money.this, config.unityGameId);
        }
    }
    /**
     * Rebinds the offer views and derives each offer's state from its session count, with every
     * bar capped at 10 steps. A count of 7 gives progress 7, the label "70%" and the offer not
     * ready; a count of 10 or more gives "100%" and marks it ready. It is called from onCreate and
     * after a successful points response.
     */
    public void refreshOfferState()
    {
        offerButton1=(findViewById(R.id.btn1));
        offerButton2=(findViewById(R.id.btn2));
        offerButton3=(findViewById(R.id.btn3));
        percentLabel1=(TextView)findViewById(R.id.tv1);
        percentLabel2=(TextView)findViewById(R.id.tv2);
        percentLabel3=(TextView)findViewById(R.id.tv3);
        progressBar1=(ProgressBar)findViewById(R.id.progressbar1);
        progressBar2=(ProgressBar)findViewById(R.id.progressbar2);
        progressBar3=(ProgressBar)findViewById(R.id.progressbar3);
        progressBar1.setMax(10);
        progressBar2.setMax(10);
        progressBar3.setMax(10);

        // The ready branch sets only the label and the flag; the bar's progress is left as it was.
        if (userSession.getOffer1Count()>9) {
            offer1Ready = true;
            percentLabel1.setText("100%");
        }
        else  {
            offer1Ready = false;
            progressBar1.setProgress(userSession.getOffer1Count());
            // Each count step is worth 10 percent, which matches the bar maximum of 10.
            percentLabel1.setText(new StringBuilder("").append(userSession.getOffer1Count()*10).append("%").toString());
        }

        if (userSession.getOffer2Count()>9) {
            offer2Ready=true;
            percentLabel2.setText("100%");
        }
        else  {
            offer2Ready=false;
            progressBar2.setProgress(userSession.getOffer2Count());
            percentLabel2.setText(new StringBuilder("").append(userSession.getOffer2Count()*10).append("%").toString());
        }

        if (userSession.getOffer3Count()>9) {
            offer3Ready=true;
            percentLabel3.setText("100%");
        }
        else  {
            offer3Ready=false;
            progressBar3.setProgress(userSession.getOffer3Count());
            percentLabel3.setText(new StringBuilder("").append(userSession.getOffer3Count()*10).append("%").toString());
        }

    }

    /**
     * Renders the loaded native ad into native_ad_container: it inflates the banner layout, adds
     * the AdChoices view, fills the texts from the ad and registers the views for clicks and
     * impressions.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        // Unregisters any earlier views first, so the ad is tied only to the views registered
        // below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (NativeAdLayout)findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = (LinearLayout)findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(Earn_Money.this, nativeAd, nativeAdContainer);
        // The container is cleared before adding, so repeated renders do not stack AdChoices
        // views.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle =  nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext =  nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody =  nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView)nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button)nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()?View.VISIBLE:View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the media and icon views are
        // passed separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Queues a request to config.updatePointsUrl carrying the reward and the way. The response
     * callback dismisses the progress dialog and refreshes offer state when the JSON field "error"
     * is false; the error callback dismisses the dialog and toasts the error text.
     */
    public final void sendPointsRequest(final String points,final String way)
    {
        String URL_UPDATE_POINTS = config.updatePointsUrl;
        // 1 = POST
        o stringRequest = new k_2(1,
                URL_UPDATE_POINTS,
                new q.b_2<String>() {
                    @Override
                    public void a(String response) {
                        try {
                            progressDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "error" key or a non-JSON body throws JSONException, which
                            // is only printed, so the offers are not refreshed in that case.
                            if (!jsonObject.getBoolean("error")) {
                                refreshOfferState();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new q.a_2() {
                    @Override
                    public void a(u error) {
                        progressDialog.dismiss();
                        showToast("" + error);
                    }
                }){
            @Override
            public Map<String, String> d() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", userSession.getEmail());
                params.put("points", points);
                params.put("way", way);
                params.put("locationa", userSession.getLocation());
                params.put("FCM_APP_ID",config.fcmAppId);
                params.put("password", userSession.getPassword());
                return params;
            }

        };

        p requestQueue = a.a.b.b.a_2.e(this);
        stringRequest.m = new f_2(50000, 1, 1.0F);
        requestQueue.a((o) stringRequest);
    }

    /**
     * Static entry point used by the timer callbacks; it only forwards to sendPointsRequest on the
     * given screen.
     */
    public static void submitPointsFor(Earn_Money activity_earn_money,String Point,String way)
    {
        activity_earn_money.sendPointsRequest(Point,way);
    }

    /**
     * Prefixing an empty string turns a null message into the text "null" instead of failing.
     */
    public void showToast(String msg)
    {
        Toast.makeText(Earn_Money.this, ""+msg, Toast.LENGTH_LONG).show();
    }
}
