// Stand-in for Vungle's SDK (outside code, an ad service): the listener of a play.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean isComplete, boolean isCTAClicked);

    void onError(String placementId, Throwable throwable);
}
