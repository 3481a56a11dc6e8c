/*
 * Stand-in for the chat SDK's client: it keeps the push token it was sent for this device, with its app id, and
 * logs it. The chat server itself is not rebuilt.
 */
package com.hyphenate.chat;

import com.hyphenate.util.EMLog;

public class EMClient {
    private static final EMClient instance = new EMClient();

    public String hmsAppId;
    public String hmsToken;

    public static EMClient getInstance() {
        return instance;
    }

    public void sendHMSPushTokenToServer(String appId, String token) {
        hmsAppId = appId;
        hmsToken = token;
        EMLog.d("EMClient", "hms push token " + token + " for app " + appId);
    }
}
