/*
 * Stand-in for the chat SDK's log, under the name its build left.
 */
package f.n.f;

import android.util.Log;

public class d_2 {

    /** Debug. */
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Error. */
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
