// Stand-in for the mediation SDK (outside code, an ad service): the params of a mrec ad request.
package com.appodeal.ads.unified;

public interface UnifiedMrecParams extends UnifiedAdParams {
}
