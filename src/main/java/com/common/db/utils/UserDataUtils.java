/*
 * Stores the signed-in user's id, name, avatar URL and phone in the "user" SharedPreferences file,
 * reached through one shared instance.
 */
package com.common.db.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.duohuo.magapp.sqljl.MyApplication;

/**
 * The signed-in user, kept on the device. Sign-in is an outside service: nothing in this program stores a user.
 */
public class UserDataUtils {
    private static final UserDataUtils instance = new UserDataUtils();

    public static UserDataUtils getInstance() {
        return instance;
    }

    /**
     * Fetched from the application on each call, so MyApplication.onCreate must have run first.
     */
    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * apply() makes the values readable at once in this process and writes them to disk in the
     * background.
     */
    public void saveUser(int uid, String userName, String faceUrl, String phone) {
        prefs().edit().putInt("uid", uid).putString("user_name", userName).putString("face_url", faceUrl)
                .putString("phone", phone).apply();
    }

    /**
     * Signed in means a stored uid above 0. With nothing saved, the default 0 reads as signed out,
     * and so would a saved id of 0 or below.
     */
    public boolean isLogin() {
        return getUid() > 0;
    }

    public int getUid() {
        return prefs().getInt("uid", 0);
    }

    public String getUserName() {
        return prefs().getString("user_name", "");
    }

    public String getFaceUrl() {
        return prefs().getString("face_url", "");
    }

    public String getPhone() {
        return prefs().getString("phone", "");
    }
}
