/*
 * Shows a single Facebook Audience Network native ad on its own screen. onCreate initialises the
 * SDK, creates nativeAd from config.fbNativeAdId and starts loading it. The listener logs each
 * event and toasts load results, and onAdLoaded hands the current ad to showNativeAd, which
 * inflates the banner layout into native_ad_container and registers its views. onDestroy releases
 * the ad before the screen goes.
 */
package com.valmenix.valmenix;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.b.k.m_2;

import app.data.helper.AppConfig;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

public class Fb_ads extends m_2 {
    public NativeAd nativeAd;
    /**
     * The class's simple name, used as the log tag by the ad listener.
     */
    public final String tag=Fb_ads.class.getSimpleName();
    public AppConfig config;
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdContainer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fb_ads);
        config=new AppConfig();
        AudienceNetworkAds.initialize(this);
        // The SDK is initialised just above, before the ad is created and loaded.
        nativeAd = new NativeAd(this, config.fbNativeAdId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(tag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Failures are both logged and shown as a toast with the SDK's message.
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
                showToast("error"+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showToast("ads load");
                // Ignores callbacks for any ad other than the one this screen holds, so only the
                // current request is rendered.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                showNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Native ad impression logged!");
            }
        });

        // Load ad into Native Ad Container
        nativeAd.loadAd();
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy, so the ad is released while the screen still exists.
        nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Same rendering as in Earn_Money: it unregisters old views, inflates and adds the banner
     * layout, replaces the AdChoices view, copies the texts, then registers only the title and the
     * call-to-action as clickable.
     */
    public final void showNativeAd(NativeAd nativeAd) {
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdContainer = (NativeAdLayout)findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_layout, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = (LinearLayout)findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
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
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()?View.VISIBLE:View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }
    public void showToast(String msg)
    {
        // A null message is shown as "null" because of the empty-string prefix.
        Toast.makeText(this, ""+msg, Toast.LENGTH_LONG).show();
    }
}
