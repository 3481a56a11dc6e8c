package net.duohuo.magapp.sqljl.widget;

import android.content.Context;

/**
 * A CustomDialog that asks a question with no title: show(msg, ok, cancel).
 */
public class RefreshConfirmDialog extends CustomDialog {

    public RefreshConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void show(String msg, String ok, String cancel) {
        show(null, msg, ok, cancel);
    }
}
