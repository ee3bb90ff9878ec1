// Stand-in for the mediation SDK (outside code, an ad service): the params of a banner request.
package com.appodeal.ads.unified;

import android.content.Context;

public interface UnifiedBannerParams extends UnifiedAdParams {
    boolean needLeaderBoard(Context context);
}
