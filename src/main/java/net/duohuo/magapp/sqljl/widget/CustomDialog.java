/*
 * Builds its whole layout in code: a vertical stack of title, message, and a row holding the
 * cancel button and then the confirm button. Each four-argument show call rewrites the texts and
 * resets which parts are visible before showing, so one instance can be reused for different
 * questions. The dialog sets no click listeners of its own, so callers reach the buttons through
 * the getters and attach their own.
 */
package net.duohuo.magapp.sqljl.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title, a message, and a confirm and a cancel button whose clicks the caller sets.
 */
public class CustomDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels with the screen density, truncating the result. For example, a
        // density of 2.0 gives 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        layout.addView(titleView);
        messageView = new TextView(context);
        layout.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        cancelButton = new Button(context);
        buttons.addView(cancelButton);
        confirmButton = new Button(context);
        buttons.addView(confirmButton);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void show(String title, String msg, String ok, String cancel) {
        titleView.setText(title);
        // The title row is removed from the layout when the title is null or "", which is how
        // RefreshConfirmDialog gets a dialog with no title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        messageView.setText(msg);
        confirmButton.setText(ok);
        cancelButton.setText(cancel);
        // Only null hides the cancel button; an empty string leaves a visible, blank button.
        // Visibility is set again on every call, so a later call with a label shows the button
        // again.
        cancelButton.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        show();
    }

    /**
     * With a confirm button alone.
     */
    public void show(String title, String msg, String ok) {
        // Passing null for the cancel label makes the four-argument show hide the cancel button.
        show(title, msg, ok, null);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
}
