/*
 * Reads the injected script from the app's assets on the first call and keeps it in a static
 * field, so later calls return the cached text without touching the assets.
 */
package net.duohuo.magapp.sqljl.js;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The script injected into each page once it has loaded (assets/qf_android.js).
 */
public class AndroidJsUtil {
    private static String androidJs;

    public static String getAndroidJs(Context context) {
        if (androidJs == null) {
            try (InputStream in = context.getAssets().open("qf_android.js")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the asset in 4096-byte chunks and stops when read returns no bytes, which
                // is -1 at end of stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                androidJs = out.toString("UTF-8");
            } catch (IOException e) {
                // A missing or unreadable asset is rethrown unchecked; the cache stays null, so
                // the next call tries again.
                throw new IllegalStateException(e);
            }
        }
        return androidJs;
    }
}
