// Stand-in for Facebook's Audience Network SDK (outside code, an ad service): an ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
