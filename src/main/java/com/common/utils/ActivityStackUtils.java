/*
 * Remembers the last screen passed to setTopActivity; BaseActivity calls it on each resume.
 */
package com.common.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The app's screen that was resumed last.
 */
public class ActivityStackUtils {
    /**
     * Held weakly so a finished screen can be collected; get then returns null, as it does before
     * any screen has resumed.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }
}
