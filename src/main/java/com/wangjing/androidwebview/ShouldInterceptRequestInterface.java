package com.wangjing.androidwebview;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Lets a host serve a resource itself: a non-null response is used in place of the network load,
 * and null lets the web view fetch it.
 */
public interface ShouldInterceptRequestInterface {

    WebResourceResponse shouldInterceptRequest(WebView view, String url);

    WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);
}
