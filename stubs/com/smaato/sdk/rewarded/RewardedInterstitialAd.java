// Stand-in for Smaato's SDK (outside code, an ad service): a loaded placeholder rewarded ad, shown once to its reward.
package com.smaato.sdk.rewarded;

public class RewardedInterstitialAd {
    public final EventListener listener;
    public boolean available = true;

    public RewardedInterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public boolean isAvailableForPresentation() {
        return available;
    }

    public void showAd() {
        available = false;
        listener.onAdStarted(this);
        listener.onAdReward(this);
        listener.onAdClosed(this);
    }
}
