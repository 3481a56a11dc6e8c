/*
 * Returns the platform's ANDROID_ID setting, read through the application context's content
 * resolver.
 */
package net.duohuo.magapp.sqljl.util;

import android.provider.Settings;

import net.duohuo.magapp.sqljl.MyApplication;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(MyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
