/*
 * Exposes the methods a page's JavaScript calls through the web view's bridge. Each method turns
 * its arguments into an event carrying the web view's tag as text, then queues it on the web
 * view's thread, where it is posted on the app's bus. Subscribers pick the page by its tag and
 * answer through the callback name. JSON arguments are parsed here with fastjson. close does
 * nothing on a main tab, and login opens the sign-in screen itself when no user is signed in.
 */
package net.duohuo.magapp.sqljl.js;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.db.utils.UserDataUtils;
import com.wangjing.androidwebview.CustomWebview;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.activity.LoginActivity;
import net.duohuo.magapp.sqljl.entity.WxParams;
import net.duohuo.magapp.sqljl.event.ClassifyDetailEvent;
import net.duohuo.magapp.sqljl.event.WebviewLoginEvent;
import net.duohuo.magapp.sqljl.event.classify.ClassifyCallbackEvent;
import net.duohuo.magapp.sqljl.event.webview.HideLoadingEvent;
import net.duohuo.magapp.sqljl.event.webview.HideRefreshButtonEvent;
import net.duohuo.magapp.sqljl.event.webview.JsUploadRequestEvent;
import net.duohuo.magapp.sqljl.event.webview.JumpPostThreadEvent;
import net.duohuo.magapp.sqljl.event.webview.JumpPublishPaiEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_CloseWebviewEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_HideMenuEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_OpenShareDialogEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_OpenShareEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_RefreshEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetOutOpenEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetSharableEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetShareInfoEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetShareWordEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetTitleEvent;
import net.duohuo.magapp.sqljl.event.webview.location.GetLocationEvent;
import net.duohuo.magapp.sqljl.event.webview.location.StartLocationEvent;

/**
 * The page's bridge: each call is posted on the main thread as an event carrying the web view's tag; a
 * functionName is the page's callback (QF.callback(fn) in the injected script) that hears the answer.
 */
public class WebAppInterface {
    /**
     * Used only by login, to start the sign-in screen.
     */
    private final Activity activity;
    /**
     * Gives the tag for every event and the thread the events are posted on.
     */
    private final CustomWebview webView;
    /**
     * When true, close posts nothing.
     */
    private final boolean isMainTab;

    /**
     * @param isMainTab the web view is a tab of the main screen, which a page cannot close
     */
    public WebAppInterface(Activity activity, CustomWebview webView, boolean isMainTab) {
        this.activity = activity;
        this.webView = webView;
        this.isMainTab = isMainTab;
    }

    /**
     * Concatenating with an empty string turns a null tag into the text "null", so every event
     * gets a non-null tag.
     */
    private String tag() {
        return "" + webView.getTag();
    }

    /**
     * Bridge methods run off the main thread, so the bus post is queued on the web view's handler.
     * Queued runnables run in order, so events reach subscribers in the order the page made its
     * calls.
     */
    private void post(final Object event) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                MyApplication.getBus().post(event);
            }
        });
    }

    /**
     * This call and the simple ones after it wrap their arguments with the tag and post them
     * unchanged.
     */
    @JavascriptInterface
    public void setTitle(String title) {
        post(new QfH5_SetTitleEvent(tag(), title));
    }

    /**
     * @param json title, image, link, desc, direct, type and wx_params
     */
    @JavascriptInterface
    public void setShareInfo(String json, String functionName) {
        // A missing key reads as null, and a missing type reads as 0 through getIntValue. When
        // wx_params is present, it is mapped onto WxParams' user_name and path.
        JSONObject info = JSON.parseObject(json);
        // fromNewJs is derived here from the callback name: a null or empty functionName gives
        // false.
        post(new QfH5_SetShareInfoEvent(tag(), functionName, info.getString("title"), info.getString("image"),
                info.getString("link"), info.getString("desc"), info.getString("direct"), info.getIntValue("type"),
                info.getObject("wx_params", WxParams.class), !TextUtils.isEmpty(functionName)));
    }

    @JavascriptInterface
    public void setShareWord(String shareWord, String functionName) {
        post(new QfH5_SetShareWordEvent(tag(), functionName, shareWord));
    }

    /**
     * hide is passed on unchecked; the event reads 1 as hide.
     */
    @JavascriptInterface
    public void setSharable(int hide) {
        post(new QfH5_SetSharableEvent(tag(), hide));
    }

    @JavascriptInterface
    public void setOutOpen(int hide) {
        post(new QfH5_SetOutOpenEvent(tag(), hide));
    }

    @JavascriptInterface
    public void openShare(int platform) {
        post(new QfH5_OpenShareEvent(tag(), platform));
    }

    @JavascriptInterface
    public void openShareDialog() {
        post(new QfH5_OpenShareDialogEvent(tag()));
    }

    @JavascriptInterface
    public void hideMenu(int type, int hideValue) {
        post(new QfH5_HideMenuEvent(tag(), type, hideValue));
    }

    @JavascriptInterface
    public void close() {
        // On a main-screen tab the request is dropped: no event is posted and the page gets no
        // answer.
        if (!isMainTab) {
            post(new QfH5_CloseWebviewEvent(tag()));
        }
    }

    @JavascriptInterface
    public void refresh() {
        post(new QfH5_RefreshEvent(tag()));
    }

    @JavascriptInterface
    public void hideLoading() {
        post(new HideLoadingEvent(tag()));
    }

    @JavascriptInterface
    public void hideRefreshButton(int hide) {
        post(new HideRefreshButtonEvent(tag(), hide));
    }

    /**
     * @param json uid, info_id, collect_status, level, category_id, sub_category_id, rank and collect_count
     */
    @JavascriptInterface
    public void classifyDetail(String json) {
        // Each missing key becomes 0 through getIntValue, so a page that sends {"uid":5} yields
        // uid 5 and info id 0.
        JSONObject info = JSON.parseObject(json);
        post(new ClassifyDetailEvent(tag(), info.getIntValue("uid"), info.getIntValue("info_id"),
                info.getIntValue("collect_status"), info.getIntValue("level"), info.getIntValue("category_id"),
                info.getIntValue("sub_category_id"), info.getIntValue("rank"), info.getIntValue("collect_count")));
    }

    @JavascriptInterface
    public void classifyCallback(String functionName) {
        post(new ClassifyCallbackEvent(tag(), functionName));
    }

    /**
     * The two location calls forward only the callback name; the event type alone tells
     * subscribers which one was asked.
     */
    @JavascriptInterface
    public void startLocation(String functionName) {
        post(new StartLocationEvent(tag(), functionName));
    }

    @JavascriptInterface
    public void getLocation(String functionName) {
        post(new GetLocationEvent(tag(), functionName));
    }

    @JavascriptInterface
    public void upload(int type, String options, String functionName) {
        // The page supplies only the type, the options and the callback; videoPath is always null
        // here.
        post(new JsUploadRequestEvent(tag(), functionName, type, options, null));
    }

    @JavascriptInterface
    public void jumpPostThread(String functionName) {
        post(new JumpPostThreadEvent(tag(), functionName));
    }

    @JavascriptInterface
    public void publishPai(String functionName) {
        post(new JumpPublishPaiEvent(tag(), functionName));
    }

    /**
     * Opens sign-in for a signed-out user, which tells the page how it ended when it closes; a signed-in user's
     * page hears at once.
     */
    @JavascriptInterface
    public void login(String functionName) {
        // When signed out, the sign-in screen gets the tag and callback as extras so it can answer
        // this page when it closes; nothing is posted now.
        if (!UserDataUtils.getInstance().isLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("tag", tag())
                    .putExtra("functionName", functionName));
        } else {
            // When signed in, the event goes out at once, through the same queued post as every
            // other call.
            post(new WebviewLoginEvent(tag(), functionName));
        }
    }
}
