/*
 * A white overlay with a spinner and a message stacked at its centre. Each show call sets the
 * spinner's visibility, the message and whether a tap retries, then makes the view visible. A tap
 * acts only in a retry state with a listener set: it hides the view first, then runs the listener.
 * The view starts hidden.
 */
package net.duohuo.magapp.sqljl.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Laid over a screen's content by BaseActivity: loading, failed (a tap retries), empty, or dismissed.
 */
public class LoadingView extends FrameLayout {

    public final ProgressBar progressBar;
    public final TextView messageView;
    /**
     * Reset by every show call, so showLoading after a failure turns tap-to-retry off again.
     */
    private boolean retryOnTap;
    private View.OnClickListener onFailedClickListener;

    public LoadingView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in other states do nothing here, but the click listener still makes the
                // view consume them, so the content beneath never receives them.
                if (retryOnTap && onFailedClickListener != null) {
                    dismissLoadingView();
                    onFailedClickListener.onClick(v);
                }
            }
        });
        setVisibility(GONE);
    }

    public void showLoading() {
        show(true, "", false);
    }

    public void showFailed(int code) {
        // The code goes in parentheses in the message, so 404 shows "(404)", and tapping retries.
        showFailed(true, "加载失败(" + code + ")，点击重试");
    }

    public void showFailed(boolean retryOnTap, String msg) {
        show(false, msg, retryOnTap);
    }

    public void setOnFailedClickListener(View.OnClickListener listener) {
        onFailedClickListener = listener;
    }

    public void showEmpty(String msg) {
        show(false, msg, false);
    }

    public void showEmpty(boolean retryOnTap) {
        show(false, "暂无内容", retryOnTap);
    }

    public void dismissLoadingView() {
        setVisibility(GONE);
    }

    private void show(boolean loading, String msg, boolean retryOnTap) {
        this.retryOnTap = retryOnTap;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // showLoading sets an empty message, so earlier failure text doesn't sit on top of the
        // spinner.
        messageView.setText(msg);
        setVisibility(VISIBLE);
    }
}
