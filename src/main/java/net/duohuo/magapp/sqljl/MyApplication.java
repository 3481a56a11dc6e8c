/*
 * Holds process-wide state created in onCreate: the application instance, one EventBus and the
 * list of picked image paths, reached through static getters. Every getter returns null until
 * onCreate has run. isWebViewDebug reads the instance, so it too must not run before then.
 */
package net.duohuo.magapp.sqljl;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.common.utils.LogUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static EventBus bus;
    /**
     * Filled by the album screen and read by whichever screen started it; the list is replaced
     * only in onCreate.
     */
    private static List<String> mSeletedImg;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mSeletedImg = new ArrayList<>();
        // One bus shared by every screen and dialog that posts or registers through getBus.
        bus = new EventBus() {
            @Override
            public void register(Object subscriber) {
                try {
                    super.register(subscriber);
                } catch (EventBusException e) {
                    // A screen that registers with no onEvent method (the subscription list) has nothing to
                    // receive.
                    LogUtils.debug("MyApplication", "" + e.getMessage());
                }
            }
        };
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static EventBus getBus() {
        return bus;
    }

    /**
     * The paths the album screen picked.
     */
    public static List<String> getmSeletedImg() {
        return mSeletedImg;
    }

    public static boolean isWebViewDebug() {
        // True when the manifest marks the app debuggable, as debug builds usually are.
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
