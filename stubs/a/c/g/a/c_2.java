/*
 * Stand-in for the support library's AlertDialog and its builder, under the names the app's build left: the
 * framework's AlertDialog.
 */
package a.c.g.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c_2 extends AlertDialog {

    public c_2(Context context) {
        super(context);
    }

    public static class a_2 {
        private final c_2 dialog;

        public a_2(Context context) {
            dialog = new c_2(context);
        }

        /** Title. */
        public a_2 b(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** Message. */
        public a_2 a(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** Cancelable. */
        public a_2 a(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** Neutral button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEUTRAL, text, listener);
            return this;
        }

        /** Negative button. */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        /** Positive button. */
        public a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** Create. */
        public c_2 a() {
            return dialog;
        }
    }
}
