// Stand-in for the support library's GridLayoutManager (recyclerview-v7 is not served here): the number of columns of a RecyclerView.
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager {
    /**
     * Keeps only the span count; a real GridLayoutManager also lays out the items.
     */
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }
}
