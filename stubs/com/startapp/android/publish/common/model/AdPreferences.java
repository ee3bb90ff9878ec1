// Stand-in for StartApp's SDK (outside code, an ad service): the preferences of an ad request.
package com.startapp.android.publish.common.model;

public class AdPreferences {
    public String adTag;
}
