// Stand-in for the mediation SDK (outside code, an ad service): the params of a video ad request.
package com.appodeal.ads.unified;

public interface UnifiedVideoParams extends UnifiedAdParams {
}
