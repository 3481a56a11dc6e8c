package com.wangjing.androidwebview;

import android.webkit.WebView;

/**
 * What a CustomWebview's clients hand on: page finished, progress and title.
 */
public class WebviewCallBack {

    public void onPageFinished(WebView view, String url) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
