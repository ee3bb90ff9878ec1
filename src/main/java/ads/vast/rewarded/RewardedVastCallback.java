/*
 * Receives the outcome of the VAST request that VastRewardedAdapter starts through
 * S2SAdTask.requestVast. A failure goes straight to the framework callback as a load failure. On
 * success, the returned network params are passed to the owner's loadVast, together with the
 * rewarded params and callback kept from the request.
 */
package ads.vast.rewarded;

import android.content.Context;

import com.appodeal.ads.LoadingError;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;
import com.appodeal.ads.unified.vast.UnifiedVastNetworkParams;

public class RewardedVastCallback implements S2SAdTask.Callback<UnifiedVastNetworkParams> {
    public final VastRewardedAdapter owner;
    /**
     * Kept here because onSuccess needs it, but the S2SAdTask callback supplies only a Context and
     * the network params.
     */
    public final UnifiedRewardedParams unifiedParams;
    public final UnifiedRewardedCallback callback;

    public RewardedVastCallback(VastRewardedAdapter owner, UnifiedRewardedParams params, UnifiedRewardedCallback callback) {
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
