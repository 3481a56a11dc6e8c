package net.duohuo.magapp.sqljl.classify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Proxy;
import java.util.Collections;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.activity.Chat.SubscriptionListActivity;
import net.duohuo.magapp.sqljl.activity.LoginActivity;
import net.duohuo.magapp.sqljl.entity.RedPacketJsEntity;
import net.duohuo.magapp.sqljl.entity.reward.AddressCancelEvent;
import net.duohuo.magapp.sqljl.event.CaptureEvent;
import net.duohuo.magapp.sqljl.event.LoginEvent;
import net.duohuo.magapp.sqljl.event.gift.GiftSendEvent;
import net.duohuo.magapp.sqljl.event.pay.PayResultEvent;
import net.duohuo.magapp.sqljl.event.pay.RedPacketJsEvent;
import net.duohuo.magapp.sqljl.event.reward.JsRewardEvent;
import net.duohuo.magapp.sqljl.event.upload.UploadPaiFailedEvent;
import net.duohuo.magapp.sqljl.event.upload.UploadPublishForumSuccessEvent;
import net.duohuo.magapp.sqljl.event.webview.AddressSelectEvent;
import net.duohuo.magapp.sqljl.event.webview.NewFunctionCallbackEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_JumpBindMobileEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_JumpPostThread_CancelEvent;
import net.duohuo.magapp.sqljl.entity.home.BaseSettingEntity;
import net.duohuo.magapp.sqljl.http.config.ApiConfig;
import net.duohuo.magapp.sqljl.js.AndroidJsUtil;
import net.duohuo.magapp.sqljl.util.ConfigProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ClassifyDetailActivityTest extends DetailTestBase {

    @Test
    public void startLoadsTheUrlAfterTheBaseSettings() throws Exception {
        // A real, set-up opener is needed because start() launches the detail screen from it, and
        // the shadow records that intent so it can be opened here.
        Activity list = Robolectric.buildActivity(SubscriptionListActivity.class).setup().get();
        ClassifyDetailActivity.start(list, PAGE);
        open(shadowOf(list).getNextStartedActivity());
        waitFor(() -> PAGE.equals(activity.webView.getUrl()));
        // The page URL only loads after the base settings arrive, and by then they have set the
        // wap host to localhost, the same host as PAGE.
        assertEquals("localhost", ConfigProvider.getInstance().getWapHost());
    }

    @Test
    public void deepLinkLoadsTheUrlAndThePageGetsItsData() throws Exception {
        openInfo();
        // infoId comes from the deep link's infoid query parameter, 101.
        assertEquals("101", activity.infoId);
        // Asking for the info's data with the callback name dataCb is answered as a call to
        // QF.dataCb with ret 1 and a data object.
        page().classifyCallback("dataCb");
        waitForJs("QF.dataCb({\"ret\":1,\"data\":{");
        assertTrue(js().contains("view_info") && js().contains("九成新自行车转让") && js().contains("site_name"));
    }

    @Test
    public void failedSettingsShowTheFailedViewAndATapRetries() throws Exception {
        // Replacing the /setting/base handler with one that answers 500 and sends no body (length
        // -1) makes the settings request fail, and the status code shows in the loading view's
        // message.
        server.http.createContext("/setting/base", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        open(new Intent().putExtra("url", PAGE));
        waitFor(() -> activity.loadingView.messageView.getText().toString().equals("加载失败(500)，点击重试"));
        // With the failing handler removed, the tap on the loading view is expected to retry, load
        // the page and hide the loading view.
        server.http.removeContext("/setting/base");
        activity.loadingView.performClick();
        waitFor(() -> PAGE.equals(activity.webView.getUrl()));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void failedDataRequestShowsItsMessage() throws Exception {
        // The settings are put in place first, so only the data request is left, and pointing
        // BASE_URL at port 1 on localhost makes that request fail.
        ConfigProvider.getInstance().setBaseSetting(server.store.getObject("setting", BaseSettingEntity.DataEntity.class));
        ApiConfig.BASE_URL = "http://localhost:1/";
        open(new Intent().putExtra("url", PAGE));
        waitFor(() -> activity.loadingView.messageView.getText().toString().equals("接口请求失败"));
        // The failure shows two different texts, one in the loading view and one in a toast.
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noUrlOrAnotherSitesDeepLinkShowsTheEmptyView() throws Exception {
        // A view intent with neither data nor a url extra shows the empty view at once, with no
        // waiting, and hides the close icon.
        open(new Intent(Intent.ACTION_VIEW));
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        assertEquals("暂无内容", activity.loadingView.messageView.getText().toString());
        assertEquals(View.GONE, activity.imv_close.getVisibility());

        // A deep link whose url is on a host other than localhost also ends on the empty view, and
        // the web view never loads anything, so getUrl stays null.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("sqljl://classifydetail?url=http://example.com/p&infoid=1")));
        waitFor(() -> activity.loadingView.isShown() && "暂无内容".equals(activity.loadingView.messageView.getText().toString()));
        assertEquals(null, activity.webView.getUrl());
    }

    @Test
    public void pageSetsTitleProgressAndGetsTheScript() throws Exception {
        openInfo();
        // A title from the chrome client shows at once, but a title set by the page arrives later
        // and must be awaited.
        activity.webView.getWebChromeClient().onReceivedTitle(activity.webView, "网页标题");
        assertEquals("网页标题", activity.tv_title.getText().toString());
        page().setTitle("页面标题");
        waitFor(() -> activity.tv_title.getText().toString().equals("页面标题"));

        // Progress below 100, here 40, shows the bar with that value, and reaching 100 hides it.
        activity.webView.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(View.VISIBLE, activity.progressbar.getVisibility());
        assertEquals(40, activity.progressbar.getProgress());
        activity.webView.getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.progressbar.getVisibility());

        // When the page finishes loading, the script built by AndroidJsUtil.getAndroidJs is
        // expected to be the last one evaluated.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, PAGE);
        assertEquals(AndroidJsUtil.getAndroidJs(activity), js());
    }

    @Test
    public void pageHidesItsMenusAndLoadingRefreshesAndCloses() throws Exception {
        openInfo();
        // hideMenu(1, 1) is expected to hide the share icon and hideRefreshButton(1) the refresh
        // button. showLoading comes first so that hideLoading has a visible view to hide.
        page().hideMenu(1, 1);
        page().hideRefreshButton(1);
        activity.loadingView.showLoading();
        page().hideLoading();
        waitFor(() -> activity.icon_share.getVisibility() == View.GONE && activity.rel_top_refresh.getVisibility() == View.GONE
                && activity.loadingView.getVisibility() == View.GONE);
        page().refresh();
        // A refresh reloads with the current page as its Referer header, and close() finishes the
        // screen.
        waitFor(() -> PAGE.equals(shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("Referer")));
        page().close();
        waitFor(activity::isFinishing);
    }

    @Test
    public void pageSetsItsShareWordAndShareInfo() throws Exception {
        open(new Intent().putExtra("url", PAGE));
        waitFor(() -> PAGE.equals(activity.webView.getUrl()));
        // An empty share word gets ret 2 with an error message, and a non-empty one gets ret 1
        // with empty data.
        page().setShareWord("", "wordCb");
        waitForJs("QF.wordCb({\"ret\":2,\"data\":{\"error\":\"口令不能为空哦\"}})");
        page().setShareWord("口令", "wordCb");
        waitForJs("QF.wordCb({\"ret\":1,\"data\":\"\"})");
        page().setShareInfo("{\"title\":\"分享标题\",\"link\":\"http://localhost/s\"}", "shareCb");
        waitFor(() -> "分享标题".equals(activity.shareTitle));
        assertEquals(PAGE, activity.shareDirect);
        assertTrue(activity.isNewJs);

        page().openShareDialog();
        waitFor(() -> activity.shareDialog != null && activity.shareDialog.isShowing());
        // With the share dialog showing, setSharable(1) and setOutOpen(1) are expected to hide its
        // QQ and open-in-browser items. item() finds views whether they are shown or not, so
        // isShown tells them apart.
        page().setSharable(1);
        page().setOutOpen(1);
        waitFor(() -> !item(activity.shareDialog, "QQ").isShown() && !item(activity.shareDialog, "浏览器打开").isShown());
    }

    /**
     * Filled by onEvent once this test has registered itself on the bus.
     */
    public NewFunctionCallbackEvent closed;

    public void onEvent(NewFunctionCallbackEvent event) {
        closed = event;
    }

    @Test
    public void backGoesThroughTheHistoryThenFinishesAndTellsTheOpener() throws Exception {
        // The test registers itself so it receives the NewFunctionCallbackEvent the screen posts
        // when it finishes.
        MyApplication.getBus().register(this);
        open(new Intent().putExtra("url", PAGE).putExtra("newFunctionName", "closedCb"));
        waitFor(() -> PAGE.equals(activity.webView.getUrl()));
        // Showing a custom view through fullscreenClient turns the screen to landscape. The first
        // back press then leaves full screen and returns to portrait, instead of going back in
        // history or finishing.
        activity.fullscreenClient.onShowCustomView(new View(activity), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        // With history, back calls goBack exactly once and reveals the close icon.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertEquals(View.VISIBLE, activity.imv_close.getVisibility());
        activity.rel_top_refresh.performClick();
        waitFor(() -> PAGE.equals(shadowOf(activity.webView).getLastAdditionalHttpHeaders().get("Referer")));

        shadowOf(activity.webView).setCanGoBack(false);
        // Without history, tapping rl_finish finishes the screen and posts the newFunctionName
        // given in the intent, closedCb.
        activity.rl_finish.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("closedCb", closed.getFunctionName());
    }

    @Test
    public void closeOnTheTaskRootOpensTheMainScreen() throws Exception {
        openInfo();
        activity.imv_close.performClick();
        // Opened alone by deep link, the close icon starts SubscriptionListActivity before
        // finishing.
        assertEquals(SubscriptionListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * The proxy answers every method with the parsed Uri, so getUrl() gives the link. The return
     * value tells whether the client took the load away from the web view.
     */
    private boolean click(String url) {
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        return shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, request);
    }

    @Test
    public void linksOpenByTheirKind() throws Exception {
        openInfo();
        // tel links become a dial intent, and sqljl links are started as a view of that link.
        // Ordinary https links are left to the web view (false) and recorded in activity.url.
        assertTrue(click("tel:10086"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(click("sqljl://classifydetail?url=x"));
        assertEquals("sqljl", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertFalse(click("https://example.com/b"));
        assertEquals("https://example.com/b", activity.url);

        Intent wechat = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://pay"));
        install(wechat);
        assertTrue(click("weixin://pay"));
        assertEquals(wechat.getData(), shadowOf(activity).getNextStartedActivity().getData());

        // An alipays link with no app installed is still handled and shows an alert dialog. After
        // that dialog is closed with its neutral button, a second such link leaves the same dialog
        // as the latest one, so no new alert dialog was created.
        assertTrue(click("alipays://x"));
        AlertDialog hijack = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(hijack.isShowing());
        hijack.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> !hijack.isShowing());
        assertTrue(click("alipays://y"));
        assertSame(hijack, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * js() is passed as the failure message, so a failed check shows the whole script.
     */
    private void assertJs(String start, String part) throws Exception {
        waitForJs(start);
        assertTrue(js(), js().contains(part));
    }

    @Test
    public void resultsFromOtherScreensReachThePage() throws Exception {
        openInfo();
        // Events built with this tag are the ones expected to reach this page; the values put in
        // them show up in the answers, such as order id 7 or address id 5.
        String tag = activity.webviewTag;
        EventBus bus = MyApplication.getBus();
        bus.post(new PayResultEvent(tag, "payCb", 7, 9000, null));
        assertJs("QF.payCb({\"ret\":1", "\"order_id\":7");
        bus.post(new JsRewardEvent(tag, "rewardCb", 3, 2, 0, 0, 0, null, "余额不足"));
        assertJs("QF.rewardCb({\"ret\":2", "余额不足");
        bus.post(new AddressSelectEvent(tag, "addressCb", 5));
        assertJs("QF.addressCb({\"ret\":1", "\"id\":5");
        bus.post(new AddressCancelEvent(tag, "addressCb"));
        assertJs("QF.addressCb({\"ret\":0", "\"id\":0");
        // This scan result is expected to be answered with ret 2 and a cancelled-scan message.
        bus.post(new CaptureEvent(tag, "scanCb", "qianfan##1024"));
        assertJs("QF.scanCb({\"ret\":2", "取消了扫一扫");
        bus.post(new QfH5_JumpBindMobileEvent(tag, "bindCb", false));
        assertJs("QF.bindCb({\"ret\":0", "绑定手机失败");
        // The two upload events below carry no callback name, so their answers can only go to
        // postCb and paiCb as registered by these calls. Waiting for uploadPaiCallback makes sure
        // both calls have landed before the events are posted.
        page().jumpPostThread("postCb");
        page().publishPai("paiCb");
        waitFor(() -> activity.uploadPaiCallback != null);
        bus.post(new UploadPublishForumSuccessEvent(3, 4, "帖子"));
        assertJs("QF.postCb({\"ret\":1", "\"tid\":\"3\"");
        bus.post(new QfH5_JumpPostThread_CancelEvent("postCb"));
        assertJs("QF.postCb({\"ret\":0", "取消发布帖子");
        bus.post(new UploadPaiFailedEvent());
        assertJs("QF.paiCb({\"ret\":0", "本地圈发布失败");
        bus.post(new GiftSendEvent(tag, "giftCb", 1, 8, new GiftSendEvent.Gift("鲜花", 2)));
        assertJs("QF.giftCb({\"ret\":1", "鲜花");
        // A single empty entity is answered with ret 0 and a data array.
        bus.post(new RedPacketJsEvent("packetCb", Collections.singletonList(new RedPacketJsEntity())));
        assertJs("QF.packetCb({\"ret\":0", "[{");
        // login starts LoginActivity. Idling the main looper shows no answer yet, because the last
        // script is still packetCb. Only once the sign-in screen finishes and is destroyed without
        // signing in does loginCb get ret 0 with a failure message.
        page().login("loginCb");
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(js().startsWith("QF.packetCb"));
        ActivityController<LoginActivity> signInScreen = Robolectric.buildActivity(LoginActivity.class, signIn).setup();
        signInScreen.get().finish();
        signInScreen.pause().stop().destroy();
        assertJs("QF.loginCb({\"ret\":0", "登录失败");
        // A LoginEvent makes the web view reload exactly once.
        bus.post(new LoginEvent());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }
}
