// Stand-in for StartApp's SDK (outside code, an ad service): the base of its ads.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
