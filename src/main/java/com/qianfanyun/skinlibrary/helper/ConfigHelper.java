/*
 * Reads the main colour and the pai_name string from the resources of the given context.
 */
package com.qianfanyun.skinlibrary.helper;

import android.content.Context;

import net.duohuo.magapp.sqljl.R;

public class ConfigHelper {

    /**
     * Context.getColor needs API level 23 or above.
     */
    public static int getColorMainInt(Context context) {
        return context.getColor(R.color.color_main);
    }

    public static String getPaiName(Context context) {
        return context.getString(R.string.pai_name);
    }
}
