/*
 * Stand-in for the support library's default item animator, under the name the app's build left: rows appear
 * without animation.
 */
package a.c.g.g;

import android.support.v7.widget.RecyclerView;

public class u_2 extends RecyclerView.ItemAnimator {
}
