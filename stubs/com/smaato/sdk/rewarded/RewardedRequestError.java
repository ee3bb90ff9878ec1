// Stand-in for Smaato's SDK (outside code, an ad service): a failed rewarded request.
package com.smaato.sdk.rewarded;

public class RewardedRequestError {
    public final RewardedError error;

    public RewardedRequestError(RewardedError error) {
        this.error = error;
    }

    public RewardedError getRewardedError() {
        return error;
    }
}
