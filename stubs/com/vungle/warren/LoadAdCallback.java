// Stand-in for Vungle's SDK (outside code, an ad service): the listener of a load.
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable throwable);
}
