/*
 * Stand-in for the support library's LinearLayoutManager: the rows stand in a vertical list.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The last row whose top is above the bottom of the scrolled window, or -1. */
    public int findLastVisibleItemPosition() {
        if (recyclerView == null) {
            return -1;
        }
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        for (int i = recyclerView.rows.getChildCount() - 1; i >= 0; i--) {
            if (recyclerView.rows.getChildAt(i).getTop() < bottom) {
                return i;
            }
        }
        return -1;
    }
}
