/*
 * A WebView set up by chained setters that only record options, then applied by build():
 * debugging, JavaScript, DOM storage, an optional user agent and the clients to install. Debug,
 * user agent and client choices take effect only when build() runs. addJSInterface registers at
 * once. The installed clients read the interface fields, the callback and the SSL flag at each
 * event, so these may still change after build().
 */
package com.wangjing.androidwebview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView set up through a chained builder: build() installs a web view client and a chrome client that hand
 * on to the interfaces and the WebviewCallBack it was given.
 */
public class CustomWebview extends WebView {
    /**
     * Passed to setWebContentsDebuggingEnabled in build(); that setting is process-wide and
     * affects every web view in the app.
     */
    private boolean debug;
    /**
     * Read at each SSL error, not at build time.
     */
    private boolean showSslDialog;
    /**
     * Null keeps the engine's default user agent.
     */
    private String userAgent;
    /**
     * If this is false, no web view client is installed. The URL and request interfaces,
     * onPageFinished and the SSL choice are then never used.
     */
    private boolean defaultWebViewClient;
    /**
     * Used only when no video chrome client is set.
     */
    private boolean defaultWebChromeClient;
    /**
     * Takes priority over the default chrome client, and also answers isVideoFullscreen.
     */
    private CustomWebVideoChromeClient videoChromeClient;
    /**
     * Both clients read this at each event; while it is null the events are dropped.
     */
    private WebviewCallBack webviewCallBack;
    private ShouldOverrideUrlLoadingInterface overrideUrlLoadingInterface;
    private ShouldInterceptRequestInterface interceptRequestInterface;

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebview setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * Whether an SSL error asks the user to go on, rather than cancelling the load.
     */
    public CustomWebview setShowSSLDialog(boolean showSslDialog) {
        this.showSslDialog = showSslDialog;
        return this;
    }

    public CustomWebview setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public CustomWebview setDefaultWebViewClient(boolean defaultWebViewClient) {
        this.defaultWebViewClient = defaultWebViewClient;
        return this;
    }

    public CustomWebview setDefaultWebChromeClient(boolean defaultWebChromeClient) {
        this.defaultWebChromeClient = defaultWebChromeClient;
        return this;
    }

    public CustomWebview setCustomWebVideoChromeClient(CustomWebVideoChromeClient videoChromeClient) {
        this.videoChromeClient = videoChromeClient;
        return this;
    }

    /**
     * Registers at once, unlike the other setters; page scripts can reach the object under name
     * from the next page load.
     */
    public CustomWebview addJSInterface(Object object, String name) {
        addJavascriptInterface(object, name);
        return this;
    }

    public CustomWebview setWebiewCallBack(WebviewCallBack webviewCallBack) {
        this.webviewCallBack = webviewCallBack;
        return this;
    }

    public CustomWebview setShouldOverrideUrlLoadingInterface(ShouldOverrideUrlLoadingInterface anInterface) {
        overrideUrlLoadingInterface = anInterface;
        return this;
    }

    public CustomWebview setShouldInterceptRequestInterface(ShouldInterceptRequestInterface anInterface) {
        interceptRequestInterface = anInterface;
        return this;
    }

    /**
     * Returns false when no video client was set, so callers need not check for one.
     */
    public boolean isVideoFullscreen() {
        return videoChromeClient != null && videoChromeClient.isVideoFullscreen();
    }

    /**
     * Call it after the setters whose options it applies. Calling it again reapplies them and
     * installs new default clients.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebview build() {
        setWebContentsDebuggingEnabled(debug);
        WebSettings settings = getSettings();
        // JavaScript is turned on whatever the setters say.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (userAgent != null) {
            settings.setUserAgentString(userAgent);
        }
        if (defaultWebViewClient) {
            setWebViewClient(new DefaultWebViewClient());
        }
        // If both a video client and setDefaultWebChromeClient(true) are given, the video client
        // wins. It extends DefaultChromeClient, so progress and title still reach the callback.
        if (videoChromeClient != null) {
            setWebChromeClient(videoChromeClient);
        } else if (defaultWebChromeClient) {
            setWebChromeClient(new DefaultChromeClient(this));
        }
        return this;
    }

    /**
     * Hands progress and title on to the web view's WebviewCallBack.
     */
    public static class DefaultChromeClient extends WebChromeClient {
        /**
         * The web view whose callback field is read at each event, so a callback set after build()
         * still gets events.
         */
        private final CustomWebview webview;

        public DefaultChromeClient(CustomWebview webview) {
            this.webview = webview;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (webview.webviewCallBack != null) {
                webview.webviewCallBack.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (webview.webviewCallBack != null) {
                webview.webviewCallBack.onReceivedTitle(view, title);
            }
        }
    }

    /**
     * An inner class, so it reads the outer web view's fields at each event.
     */
    private class DefaultWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With no interface set, this returns false and the web view loads the URL itself.
            return overrideUrlLoadingInterface != null && overrideUrlLoadingInterface.shouldOverrideUrlLoading(view, url);
        }

        /**
         * The two forms are passed on separately, so an interface must handle both.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return overrideUrlLoadingInterface != null && overrideUrlLoadingInterface.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Null lets the web view fetch the resource as usual.
            return interceptRequestInterface == null ? null : interceptRequestInterface.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return interceptRequestInterface == null ? null : interceptRequestInterface.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (webviewCallBack != null) {
                webviewCallBack.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Without the dialog option, any certificate error cancels the load.
            if (!showSslDialog) {
                handler.cancel();
                return;
            }
            // Not cancelable, so the SSL handler waits until the user presses one of the two
            // buttons.
            new AlertDialog.Builder(getContext()).setMessage("网页的安全证书有问题，是否继续访问？").setCancelable(false)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    }).show();
        }
    }
}
