/*
 * Takes the push token the HMS push service hands over and, if it is non-empty, sends it with the
 * app id from resources to the EMClient server; pushed messages are not handled.
 */
package net.duohuo.magapp.sqljl;

import android.content.Context;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

import app.base.core.lib.util.ResUtils;

public class HMSPushReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token) {
        // A null or empty token is treated as a failed registration and is only logged.
        if (token != null && !token.equals("")) {
            EMLog.d("HWHMSPush" , "register huawei hms push token success token:" + token);
            EMClient.getInstance().sendHMSPushTokenToServer(ResUtils.getString(R.string.huawei_app_id), token);
        } else {
            EMLog.e("HWHMSPush" , "register huawei hms push token fail!");
        }
    }

    @Override
    public void onPushMsg(Context context, byte[] msg, String token) {
    }

}
