// Stand-in for the mediation SDK (outside code, an ad service): the params of an ad request.
package com.appodeal.ads.unified;

public interface UnifiedAdParams {
}
