// Stand-in for the mediation SDK (outside code, an ad service): what a rewarded ad reports to.
package com.appodeal.ads.unified;

public interface UnifiedRewardedCallback extends UnifiedFullscreenAdCallback {
}
