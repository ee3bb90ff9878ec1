// Stand-in for StartApp's SDK (outside code, an ad service): the listener of a video ad's playback.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
