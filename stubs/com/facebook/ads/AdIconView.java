// Stand-in for Facebook's Audience Network SDK (outside code, an ad service): the view of a native ad's
// icon, a plain view here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdIconView extends View {
    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
