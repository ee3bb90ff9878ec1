// Stand-in for StartApp's SDK (outside code, an ad service): a native ad as its display listener sees it.
package com.startapp.android.publish.ads.nativead;

public interface NativeAdInterface {
}
