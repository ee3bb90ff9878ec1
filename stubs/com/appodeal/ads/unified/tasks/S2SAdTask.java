// Stand-in for the mediation SDK (outside code, an ad service): the server request for a VAST ad: a request with a VAST
// url is filled with a placeholder VAST document; one without is an incorrect ad unit.
package com.appodeal.ads.unified.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.vast.UnifiedVastNetworkParams;

public class S2SAdTask {
    public interface Callback<T> {
        void onFail(LoadingError error);

        void onSuccess(Context context, T result);
    }

    public static void requestVast(Context context, String vastUrl, UnifiedVastNetworkParams params,
                                   UnifiedAdCallback adCallback, Callback<UnifiedVastNetworkParams> callback) {
        if (TextUtils.isEmpty(vastUrl)) {
            callback.onFail(LoadingError.IncorrectAdunit);
            return;
        }
        params.vast = "<VAST version=\"2.0\"><Ad id=\"placeholder\"><InLine><AdTitle>" + vastUrl
                + "</AdTitle></InLine></Ad></VAST>";
        callback.onSuccess(context, params);
    }
}
