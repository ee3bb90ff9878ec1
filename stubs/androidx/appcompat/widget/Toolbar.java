// Stand-in for androidx.appcompat's Toolbar (androidx is not served here): the platform Toolbar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    /**
     * Only the inflation constructor is here; androidx's Toolbar also has a Context-only one.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
