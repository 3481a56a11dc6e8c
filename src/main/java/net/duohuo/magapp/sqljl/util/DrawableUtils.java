/*
 * Tints after mutate, so the tint doesn't spread to other drawables that share the same constant
 * state.
 */
package net.duohuo.magapp.sqljl.util;

import android.graphics.drawable.Drawable;

public class DrawableUtils {

    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
