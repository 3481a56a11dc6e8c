/*
 * Looks up a string resource through the application instance, so callers need no Context.
 */
package app.base.core.lib.util;

import net.duohuo.magapp.sqljl.MyApplication;

public class ResUtils {

    public static String getString(int id) {
        return MyApplication.getInstance().getString(id);
    }
}
