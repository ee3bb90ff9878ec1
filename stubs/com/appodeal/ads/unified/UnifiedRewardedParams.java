// Stand-in for the mediation SDK (outside code, an ad service): the params of a rewarded ad request.
package com.appodeal.ads.unified;

public interface UnifiedRewardedParams extends UnifiedAdParams {
}
