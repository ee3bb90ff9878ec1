// Stand-in for the mediation SDK (outside code, an ad service): what a video ad reports to.
package com.appodeal.ads.unified;

public interface UnifiedVideoCallback extends UnifiedFullscreenAdCallback {
}
