/*
 * Supplies the two VAST steps that UnifiedVastRewarded declares for rewarded ads. obtainVastParams
 * hands back the network params unchanged. performVastRequest sends the VAST data through
 * S2SAdTask.requestVast with a RewardedVastCallback, which reports failure to the framework
 * callback and passes success back to this adapter's loadVast.
 */
package ads.vast.rewarded;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.vast.VASTNetwork;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.appodeal.ads.unified.UnifiedRewardedParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;
import com.appodeal.ads.unified.vast.UnifiedVastNetworkParams;
import com.appodeal.ads.unified.vast.UnifiedVastRewarded;

public class VastRewardedAdapter extends UnifiedVastRewarded<VASTNetwork.a_2> {
    @Override
    public UnifiedVastNetworkParams obtainVastParams(Activity activity,
                                                     UnifiedRewardedParams unifiedParams,
                                                     VASTNetwork.a_2 params,
                                                     UnifiedRewardedCallback callback) {
        // Returned as is: a_2 is assignable to UnifiedVastNetworkParams, so no conversion or check
        // happens here.
        return params;
    }

    @Override
    public void performVastRequest(Context activity,
                                   UnifiedRewardedParams unifiedParams,
                                   UnifiedVastNetworkParams params,
                                   UnifiedRewardedCallback callback,
                                   String vastData) {
        // The framework callback goes both to requestVast directly and into the
        // RewardedVastCallback, which uses it for load failures and for the later loadVast call.
        S2SAdTask.requestVast(activity, vastData, params, callback, new RewardedVastCallback(this, unifiedParams, callback));
    }
}
