/*
 * Reads and writes boolean flags in the "sp_utils" SharedPreferences file through one shared
 * instance. The file is fetched from the application on each call, so MyApplication.onCreate must
 * have run first.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.magapp.sqljl.MyApplication;

public class SpUtils {
    private static final SpUtils instance = new SpUtils();

    public static SpUtils getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * apply() stores the value in memory at once and writes it to disk in the background.
     */
    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
