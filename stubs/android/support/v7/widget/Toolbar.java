/*
 * Stand-in for the support library's Toolbar, under the name the app's build left: the framework's Toolbar.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The content insets, left and right. */
    public void a(int left, int right) {
        setContentInsetsAbsolute(left, right);
    }
}
