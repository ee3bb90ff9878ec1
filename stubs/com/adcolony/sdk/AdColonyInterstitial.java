// Stand-in for AdColony's SDK (outside code, an ad service): a placeholder interstitial, used once shown.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    public static int shownCount;
    public final String zoneId;
    public boolean used;

    public AdColonyInterstitial(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean show() {
        if (used) {
            return false;
        }
        used = true;
        shownCount++;
        return true;
    }

    public boolean isExpired() {
        return used;
    }
}
