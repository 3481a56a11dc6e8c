/*
 * Handles a page's request to show video full screen. The page view is hidden and the video view
 * from the engine is added to the container, and the swap is undone when the engine asks to hide
 * it. videoView doubles as the full-screen flag that CustomWebview.isVideoFullscreen reads. The
 * optional ToggledFullscreenCallback is told on each switch.
 */
package com.wangjing.androidwebview;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

/**
 * A chrome client that plays a page's video full screen in videoContainer, in place of normalView.
 */
public class CustomWebVideoChromeClient extends CustomWebview.DefaultChromeClient {
    /**
     * Set INVISIBLE rather than GONE while the video shows, so it keeps its place in the layout.
     */
    private final View normalView;
    private final ViewGroup videoContainer;
    private final View loadingView;
    private View videoView;
    /**
     * Must be told when the video view is removed, so the engine can end its full-screen state.
     */
    private CustomViewCallback videoViewCallback;
    private ToggledFullscreenCallback toggledFullscreenCallback;

    public CustomWebVideoChromeClient(View normalView, ViewGroup videoContainer, View loadingView, CustomWebview webview) {
        super(webview);
        this.normalView = normalView;
        this.videoContainer = videoContainer;
        this.loadingView = loadingView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        toggledFullscreenCallback = callback;
    }

    public boolean isVideoFullscreen() {
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        normalView.setVisibility(View.INVISIBLE);
        videoContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoContainer.setVisibility(View.VISIBLE);
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing shown returns here; otherwise it would call onCustomViewHidden on a
        // null callback.
        if (videoView == null) {
            return;
        }
        videoContainer.removeView(videoView);
        videoContainer.setVisibility(View.GONE);
        normalView.setVisibility(View.VISIBLE);
        // Clearing the video view is what makes isVideoFullscreen report false.
        videoView = null;
        videoViewCallback.onCustomViewHidden();
        if (toggledFullscreenCallback != null) {
            toggledFullscreenCallback.toggledFullscreen(false);
        }
    }

    @Override
    public View getVideoLoadingProgressView() {
        // The engine shows this view while a video loads.
        return loadingView;
    }

    /**
     * The file input of older web views; subclasses open a chooser.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    }

    /**
     * The host implements this to react to entering (true) and leaving (false) full screen.
     */
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }
}
