/*
 * Stand-in for the support library's ContextCompat, under the name the app's build left.
 */
package a.c.f.b;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    /** A drawable resource. */
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }

    /** A colour resource. */
    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
