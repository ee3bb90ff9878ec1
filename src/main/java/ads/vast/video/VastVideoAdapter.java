/*
 * Supplies the two VAST steps that UnifiedVastVideo declares for video ads. obtainVastParams
 * returns the network params unchanged. performVastRequest sends the VAST data through
 * S2SAdTask.requestVast with a VastVideoCallback, which reports a failed request to the framework
 * callback and passes a successful result back to this adapter's loadVast.
 */
package ads.vast.video;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.adapters.vast.VASTNetwork;
import com.appodeal.ads.unified.UnifiedVideoCallback;
import com.appodeal.ads.unified.UnifiedVideoParams;
import com.appodeal.ads.unified.tasks.S2SAdTask;
import com.appodeal.ads.unified.vast.UnifiedVastNetworkParams;
import com.appodeal.ads.unified.vast.UnifiedVastVideo;

public class VastVideoAdapter
        extends UnifiedVastVideo<VASTNetwork.a_2> {
    @Override
    public UnifiedVastNetworkParams obtainVastParams(Activity activity,
                                                     UnifiedVideoParams unifiedParams,
                                                     VASTNetwork.a_2 params,
                                                     UnifiedVideoCallback callback) {
        // No conversion is needed because a_2 is already assignable to UnifiedVastNetworkParams.
        return params;
    }

    @Override
    public void performVastRequest(Context activity,
                                   UnifiedVideoParams unifiedParams,
                                   UnifiedVastNetworkParams params,
                                   UnifiedVideoCallback callback,
                                   String vastData) {
        // The video params and callback are captured in the VastVideoCallback because the
        // S2SAdTask success callback does not carry them.
        S2SAdTask.requestVast(activity, vastData, params, callback, new VastVideoCallback(this, unifiedParams, callback));
    }
}
