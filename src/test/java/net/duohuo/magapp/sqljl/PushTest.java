/*
 * Checks the receiver for the push token broadcast by sending it twice to the app's own package.
 * An empty token must leave EMClient's hmsToken null. A real token must be stored together with
 * the app id from the string resources.
 */
package net.duohuo.magapp.sqljl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tokenBroadcastSendsTheTokenWithTheAppIdAndAnEmptyOneSendsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to receivers in the app itself.
        app.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(app.getPackageName()).putExtra("device_token", ""));
        // Running the main looper delivers the broadcast before the assertion reads the result.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(EMClient.getInstance().hmsToken);

        app.sendBroadcast(new Intent(PushReceiver.ACTION_TOKEN).setPackage(app.getPackageName()).putExtra("device_token", "tk-42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tk-42", EMClient.getInstance().hmsToken);
        // The app id must match the huawei_app_id string resource.
        assertEquals(app.getString(R.string.huawei_app_id), EMClient.getInstance().hmsAppId);
    }
}
