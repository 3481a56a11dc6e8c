/*
 * Thin wrappers over android.util.Log. Prefixing "" turns a null message into the text "null"
 * instead of passing null on to Log.
 */
package com.common.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "sqljl";

    public static void debug(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, "" + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void print(String msg) {
        Log.v(TAG, "" + msg);
    }
}
