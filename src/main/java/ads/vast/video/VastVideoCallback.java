/*
 * Receives the outcome of the VAST request started by VastVideoAdapter. A failure becomes a load
 * failure on the framework callback. On success, the returned params go to the owner's loadVast
 * together with the video params and callback stored at construction.
 */
package ads.vast.video;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;
import com.appodeal.ads.unified.vast.UnifiedVastNetworkParams;

public class VastVideoCallback implements S2SAdTask.Callback<UnifiedVastNetworkParams> {
    public final VastVideoAdapter owner;
    /**
     * Stored because onSuccess receives only a Context and the network params.
     */
    public final UnifiedVideoParams unifiedParams;
    public final UnifiedVideoCallback callback;

    public VastVideoCallback(VastVideoAdapter owner, UnifiedVideoParams params, UnifiedVideoCallback callback) {
        this.owner = owner;
        this.unifiedParams = params;
        this.callback = callback;
    }

    @Override
    public void onFail(LoadingError error) {
        callback.onAdLoadFailed(error);
    }

    @Override
    public void onSuccess(Context context, UnifiedVastNetworkParams vastParams) {
        owner.loadVast(context, unifiedParams, vastParams, callback);
    }
}
