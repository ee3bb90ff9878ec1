// Stand-in for androidx's LinearLayoutManager (androidx is not served here): rows one under another.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The context is ignored and this class lays out nothing, unlike androidx's, which places the
     * rows itself.
     */
    public LinearLayoutManager(Context context) {
    }
}
