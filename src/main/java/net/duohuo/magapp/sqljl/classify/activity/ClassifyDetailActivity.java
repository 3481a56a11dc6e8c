/*
 * Hosts a classified-info detail page in a custom WebView and connects that page to native
 * features such as sharing, collecting, editing, payment results, uploads, location and file
 * picking. Startup runs onCreateInit, which takes the target URL from a deep link or an intent
 * extra; it then calls initViews, which binds the toolbar and registers on the application bus,
 * and initWebView, which configures the WebView and starts loading. Requests and results reach the
 * activity as bus events; most handlers compare the event tag with webviewTag so that only this
 * page is answered, and they reply by calling a named JavaScript function through
 * FunctionCallback. Shared fields carry state between steps: share data set by the page, ids and
 * collect state from ClassifyDetailEvent, cached payment data, and the two wap responses that
 * callBackClassify merges. Results from other activities return through onActivityResult, which
 * hands them to the WebView's file-chooser callbacks or to page callbacks.
 */
package net.duohuo.magapp.sqljl.classify.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.common.db.utils.UserDataUtils;
import com.common.utils.ActivityStackUtils;
import com.common.utils.LogUtils;
import com.common.utils.SpUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.androidwebview.CustomWebVideoChromeClient;
import com.wangjing.androidwebview.CustomWebview;
import com.wangjing.androidwebview.ShouldInterceptRequestInterface;
import com.wangjing.androidwebview.ShouldOverrideUrlLoadingInterface;
import com.wangjing.androidwebview.WebviewCallBack;

import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.R;
import net.duohuo.magapp.sqljl.activity.LoginActivity;
import net.duohuo.magapp.sqljl.activity.photo.CaptureActivity;
import net.duohuo.magapp.sqljl.activity.photo.PhotoActivity;
import net.duohuo.magapp.sqljl.activity.publish.camera.CameraConfig;
import net.duohuo.magapp.sqljl.api.ClassifyService;
import net.duohuo.magapp.sqljl.api.SettingService;
import net.duohuo.magapp.sqljl.base.BaseActivity;
import net.duohuo.magapp.sqljl.classify.dialog.ClassifyBottomDialog;
import net.duohuo.magapp.sqljl.classify.entity.ClassifyBottomDataEntity;
import net.duohuo.magapp.sqljl.classify.entity.ClassifyBottomEntity;
import net.duohuo.magapp.sqljl.classify.entity.ClassifyInfoStatus;
import net.duohuo.magapp.sqljl.classify.entity.MyClassifyResultEntity;
import net.duohuo.magapp.sqljl.classify.event.ClassifyManageEvent;
import net.duohuo.magapp.sqljl.classify.event.RefreshDetailEvent;
import net.duohuo.magapp.sqljl.entity.BaseStringEntity;
import net.duohuo.magapp.sqljl.entity.RedPacketJsEntity;
import net.duohuo.magapp.sqljl.entity.ResultCallback;
import net.duohuo.magapp.sqljl.entity.WxParams;
import net.duohuo.magapp.sqljl.entity.home.BaseSettingEntity;
import net.duohuo.magapp.sqljl.entity.reward.AddressCancelEvent;
import net.duohuo.magapp.sqljl.entity.webview.LocalShareEntity;
import net.duohuo.magapp.sqljl.entity.webview.ShareEntity;
import net.duohuo.magapp.sqljl.entity.webview.WebviewTitleEntity;
import net.duohuo.magapp.sqljl.event.CaptureEvent;
import net.duohuo.magapp.sqljl.event.ClassifyDetailEvent;
import net.duohuo.magapp.sqljl.event.LoginEvent;
import net.duohuo.magapp.sqljl.event.WebviewGoBackEvent;
import net.duohuo.magapp.sqljl.event.WebviewLoginEvent;
import net.duohuo.magapp.sqljl.event.classify.ClassifyCallbackEvent;
import net.duohuo.magapp.sqljl.event.gift.GiftSendEvent;
import net.duohuo.magapp.sqljl.event.pay.PayResultEvent;
import net.duohuo.magapp.sqljl.event.pay.RedPacketJsEvent;
import net.duohuo.magapp.sqljl.event.reward.JsRewardEvent;
import net.duohuo.magapp.sqljl.event.upload.UploadForumFailedEvent;
import net.duohuo.magapp.sqljl.event.upload.UploadPaiFailedEvent;
import net.duohuo.magapp.sqljl.event.upload.UploadPaiSuccessEvent;
import net.duohuo.magapp.sqljl.event.upload.UploadPublishForumSuccessEvent;
import net.duohuo.magapp.sqljl.event.webview.AddressSelectEvent;
import net.duohuo.magapp.sqljl.event.webview.HideLoadingEvent;
import net.duohuo.magapp.sqljl.event.webview.HideRefreshButtonEvent;
import net.duohuo.magapp.sqljl.event.webview.JsUploadEvent;
import net.duohuo.magapp.sqljl.event.webview.JsUploadRequestEvent;
import net.duohuo.magapp.sqljl.event.webview.JumpPostThreadEvent;
import net.duohuo.magapp.sqljl.event.webview.JumpPublishPaiEvent;
import net.duohuo.magapp.sqljl.event.webview.NewFunctionCallbackEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_CloseWebviewEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_HideMenuEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_JumpBindMobileEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_JumpPostThread_CancelEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_OpenShareDialogEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_OpenShareEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_RefreshEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetOutOpenEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetSharableEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetShareInfoEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetShareWordEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_SetTitleEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_ShareFailedEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_ShareSuccessEvent;
import net.duohuo.magapp.sqljl.event.webview.location.GetLocationEvent;
import net.duohuo.magapp.sqljl.event.webview.location.StartLocationEvent;
import net.duohuo.magapp.sqljl.http.QfCallback;
import net.duohuo.magapp.sqljl.http.config.ApiConfig;
import net.duohuo.magapp.sqljl.js.AndroidJsUtil;
import net.duohuo.magapp.sqljl.js.FunctionCallback;
import net.duohuo.magapp.sqljl.js.WebAppInterface;
import net.duohuo.magapp.sqljl.js.system.SystemCookieUtil;
import net.duohuo.magapp.sqljl.location.LocationManager;
import net.duohuo.magapp.sqljl.network.HttpClient;
import net.duohuo.magapp.sqljl.util.ConfigProvider;
import net.duohuo.magapp.sqljl.util.DeviceUtils;
import net.duohuo.magapp.sqljl.util.DrawableUtils;
import net.duohuo.magapp.sqljl.util.ImageUtils;
import net.duohuo.magapp.sqljl.util.IntentUtils;
import net.duohuo.magapp.sqljl.util.JsUploadUtils;
import net.duohuo.magapp.sqljl.util.PermissionUtils;
import net.duohuo.magapp.sqljl.util.ShareUtils;
import net.duohuo.magapp.sqljl.util.SslConfigUtils;
import net.duohuo.magapp.sqljl.util.StringUtils;
import net.duohuo.magapp.sqljl.util.UriUtils;
import net.duohuo.magapp.sqljl.util.UserAgentUtils;
import net.duohuo.magapp.sqljl.wedgit.dialog.PhotoDialog;
import net.duohuo.magapp.sqljl.widget.CustomDialog;
import net.duohuo.magapp.sqljl.widget.RefreshConfirmDialog;
import net.duohuo.magapp.sqljl.widget.callback.OnShareDialogCallBack;
import net.duohuo.magapp.sqljl.widget.share.SaveImageDialog;
import net.duohuo.magapp.sqljl.widget.share.ShareDialog;

/**
 * Activity for one classified-info page; all state lives in public fields that the lifecycle
 * methods, click listeners, WebView callbacks and bus handlers read and overwrite.
 */
public class ClassifyDetailActivity extends BaseActivity {
    /**
     * Found by id in initViews rather than bound by ButterKnife, so it stays null when the URL is
     * empty and initViews never runs; many null checks below guard that case.
     */
    public CustomWebview webView;

    /**
     * Pending callback from onShowFileChooser; it must receive exactly one answer (a Uri array or
     * null) before it is cleared, or the page's file input stays waiting.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    /**
     * Pending callback of the single-Uri openFileChooser path; it is answered in onActivityResult
     * for request code 1 and then cleared.
     */
    public ValueCallback<Uri> uploadCallback;
    public boolean isFindPasswordType = false;//标记是否是来自找回密码的接口
    /**
     * When true, closing the page goes to the main screen through goToMain instead of just
     * finishing, because there is no activity below this one.
     */
    public boolean isTaskRoot = false;//标记是否根activity
    public PhotoDialog photoDialog;
    /**
     * Name of a function callback that is posted as NewFunctionCallbackEvent whenever the page
     * closes without going to main.
     */
    public String functionName;
    public WxParams wxParams;
    /**
     * JavaScript function name that locationListener calls with the location result; set by
     * StartLocationEvent or GetLocationEvent.
     */
    public String locationCallback;
    /**
     * Set when a back navigation starts and cleared by onPageFinishedHandle once the new page
     * reports a URL.
     */
    public boolean isPageLoading = false;
    /**
     * Controls whether dismissing the photo dialog answers fileChooserCallback with null; album
     * and camera choices clear it so the pending pick is answered later from onActivityResult
     * instead.
     */
    public boolean isAllowCallback = true;

    /**
     * Current target URL; handleUrlLoading, the refresh button and several events overwrite it
     * before calling loadDetail, which loads whatever this field holds.
     */
    public String url = null;


    @Bind(R.id.progressbar)
    public ProgressBar progressbar;


    //临时变量
    public int pendingOrderId;
    /**
     * Together with pendingOrderId and pendingDesc, caches the reward order from JsRewardEvent
     * step 3 so that a matching PayResultEvent can report cash and description; all three are
     * reset after that callback.
     */
    public float pendingCash;
    public String pendingDesc;
    /**
     * Title set by the page that waits for onPageFinishedHandle to store it against the finished
     * URL; empty means nothing is waiting.
     */
    public String pendingJsTitle;
    /**
     * False until loadBottomData succeeds; the share button refuses to open while it is false, and
     * loadDetail resets it on every load.
     */
    public boolean isShareReady = false;

    /**
     * Set by the top refresh button and cleared when the next page finishes loading.
     */
    public boolean isNeedCallback = false;
    /**
     * The WebView's default user agent, read before UserAgentUtils builds the custom one from it.
     */
    public String userAgent;
    @Bind(R.id.rel_root)
    public RelativeLayout rel_root;
    @Bind(R.id.icon_share)
    public RelativeLayout icon_share;
    @Bind(R.id.tv_title)
    public TextView tv_title;
    @Bind(R.id.imv_close)
    public ImageButton imv_close;

    /**
     * Top refresh button; HideRefreshButtonEvent can hide or show it.
     */
    @Bind(R.id.rel_top_refresh)
    public RelativeLayout rel_top_refresh;

    /**
     * Share data for the current page; loadUrlOrData blanks these, QfH5_SetShareInfoEvent fills
     * them, and prepareShareDialog fills any that are still empty from the page URL and title.
     */
    public String shareTitle, shareDesc, shareImageUrl, shareLink;
    public ShareDialog shareDialog;
    public Bitmap shareBitmap;
    /**
     * Whether the last share info came from the newer JS bridge; share success and failure are
     * reported to the page only when this is true.
     */
    public boolean isNewJs = false;
    public String shareWord;
    /**
     * JavaScript function that receives share success or failure; both share result handlers do
     * nothing while it is empty.
     */
    public String shareFunctionName;
    /**
     * Jump target passed into ShareEntity; falls back to the deep link or current URL when the
     * page gives none.
     */
    public String shareDirect;
    public int shareType;
    /**
     * Per-instance tag made of the creation time in milliseconds followed by the URL; bus handlers
     * compare it with the event tag so events for another WebView screen are ignored.
     */
    public String webviewTag;
    @Bind(R.id.imv_collect)
    public ImageView imv_collect;
    @Bind(R.id.rl_collect)
    public RelativeLayout rl_collect;
    /**
     * Collect state of the info: 1 means collected and anything else is treated as not collected
     * by the click listener; requestCollect flips it between 0 and 1.
     */
    public int collectStatus;
    public RefreshConfirmDialog refreshDialog;
    public ClassifyBottomDialog bottomDialog;
    public ProgressDialog loadingDialog;
    /**
     * User id of the info's publisher; compared with the logged-in uid to decide whether
     * owner-only dialog items and the report item appear.
     */
    public int publisherUid;//标记user_id
    /**
     * Promotion level from ClassifyDetailEvent; the share dialog shows the promote item only when
     * it is greater than 0.
     */
    public int shareLevel;
    public int categoryId;
    public int subCategoryId;
    /**
     * Info id from ClassifyDetailEvent, used by collect, edit, status check, bottom data and
     * sharing.
     */
    public int classifyId;
    /**
     * Info id read from the deep link and sent to the info-detail request in loadWapDetail.
     */
    public String infoId;

    /**
     * Style value passed into LocalShareEntity, ShareEntity and ShareUtils.
     */
    public int shareStyle = 7;
    public int shareRank;
    @Bind(R.id.rel_novideo)
    public RelativeLayout rel_novideo;
    @Bind(R.id.video_fullView)
    public FrameLayout video_fullView;
    /**
     * Chrome client that handles both full-screen video and file choosing; onBackPressed uses it
     * to leave full-screen video first.
     */
    public FileChooserChromeClient fullscreenClient;
    @Bind(R.id.rl_finish)
    public RelativeLayout rl_finish;
    public LocationManager locationManager;
    public Toolbar toolbar;
    /**
     * Bottom-bar data from loadBottomData; prepareShareDialog reads getAllow_info_modify from it
     * to decide whether the modify item is shown.
     */
    public ClassifyBottomEntity bottomEntity;
    /**
     * One dialog shared by the edit prompt and the sold, take-down and refresh-success prompts;
     * each show replaces the button listeners, so the most recent caller decides what confirm
     * does.
     */
    public CustomDialog confirmDialog;
    /**
     * Collect count from ClassifyDetailEvent; the cancel-collect item appears only when it is
     * above 0.
     */
    public int collectCount;
    public SettingService<BaseSettingEntity> settingRequest;
    /**
     * Request objects are created lazily on first use and then reused for later calls.
     */
    public ClassifyService<ClassifyBottomDataEntity> bottomRequest;
    public ClassifyService<MyClassifyResultEntity> classifyRequest;
    public ClassifyService<ClassifyBottomDataEntity> bottomDataRequest;
    public ClassifyService<BaseStringEntity> refreshRequest;

    /**
     * Returns the raw view-info JSON text that callBackClassify forwards to the page.
     */
    public ClassifyService<String> infoDetailRequest;

    /**
     * These three values, plus the two loaded flags, are what callBackClassify needs; the two wap
     * requests and ClassifyCallbackEvent can fill them in any order.
     */
    public String callbackIndex = null;
    public String callbackViewInfo = null;
    public String callbackFunctionName = null;

    /**
     * Set when the matching request succeeds with a non-empty body; RefreshDetailEvent clears
     * isDetailLoaded so an old detail response cannot be sent again.
     */
    public boolean isIndexLoaded = false;
    public boolean isDetailLoaded = false;

    /**
     * Handler on the main looper, so the JavaScript URL built by the location listener is loaded
     * on the UI thread whatever thread the listener ran on.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 3, sent by locationListener with a javascript: URL in obj, is
            // handled; other codes pass straight to the superclass.
            if (msg.what == 3) {
                LogUtils.debug("location_handler", "locationUrl; " + msg.obj);
                webView.loadUrl((String) msg.obj);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Title last shown in the toolbar; initViews uses it when set and the title handlers overwrite
     * it.
     */
    public String pageTitle;

    /**
     * Opens this activity with the given URL as the "url" extra; onCreateInit reads it through the
     * non-deep-link branch.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ClassifyDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Builds the photo-source dialog shown by onShowFileChooser; each choice first clears
     * isAllowCallback so that the dismiss listener does not answer the file chooser twice.
     */
    public void initFileChooseDialog() {
        photoDialog = new PhotoDialog(mContext);
        photoDialog.setOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
            @Override
            public void onCancel(View view) {
                // Cancel answers the chooser with null itself, then dismisses; with
                // isAllowCallback already false the dismiss listener adds no second answer.
                isAllowCallback = false;
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                photoDialog.dismiss();
            }

            @Override
            public void onAlbum(View view) {
                // Opens the in-app picker for one image with request code 2; onActivityResult then
                // reads the first entry of MyApplication.getmSeletedImg.
                isAllowCallback = false;
                Intent intentPic = new Intent(ClassifyDetailActivity.this, PhotoActivity.class);
                intentPic.putExtra("show_take_photo", false);
                intentPic.putExtra("PHOTO_NUM", 1);
                startActivityForResult(intentPic, 2);
                photoDialog.dismiss();
            }

            @Override
            public void onCamera(View view) {
                // Request code 3 makes onActivityResult read the "photo_path" extra returned by
                // the camera screen.
                isAllowCallback = false;
                //拍照
                IntentUtils.startCamera(ClassifyDetailActivity.this, CameraConfig.CAMERA_USE_MODE.PHOTO, 3);
                photoDialog.dismiss();
            }
        });

        // Covers dismissals by back press or outside touch: the chooser gets null only when no
        // album or camera choice cleared isAllowCallback.
        photoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (fileChooserCallback != null) {
                    if (isAllowCallback) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                }
            }
        });

    }

    /**
     * Routes each result by request code: 6321 goes to JsUploadUtils, 1 to the single-Uri upload
     * callback, 621 to a location-pick callback in the page, and every other code to the
     * multi-file chooser callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned intent, even if null, is given to the same helper that JsUploadRequestEvent
        // uses.
        if (requestCode == 6321) {
            JsUploadUtils.handleIntent(this, data);
        } else if (requestCode == 1) {
            // Without a pending callback there is nothing to answer, so the result is dropped.
            if (uploadCallback == null)
                return;
            // A cancelled pick or a missing intent answers null, which releases the page's file
            // input without a file.
            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            LogUtils.debug("onActivityResult==>", result + "");
            uploadCallback.onReceiveValue(result);
            uploadCallback = null;
        } else if (requestCode == 621) {
            // A null intent means the picker was left without a result; no callback is sent in
            // that case.
            if (data != null) {
                String address = data.getExtras().getString("poi_name");
                String latitude = data.getExtras().getString("latitude", "");
                String lontitude = data.getExtras().getString("lontitude", "");
                String jsCallbackName = data.getExtras().getString("jsCallbackName", "");
                // Results are sent only when the caller passed a JavaScript callback name in the
                // intent.
                if (!TextUtils.isEmpty(jsCallbackName)) {
                    // This fixed address text is returned when no place was picked, so it is
                    // reported as an error with status 2 instead of a position.
                    if (address.equals("显示位置")) {
                        JSONObject object = new JSONObject();
                        object.put("error", "未选择位置");
                        FunctionCallback.callBack(webView, 2, object.toString(), jsCallbackName);
                    } else {
                        JSONObject object = new JSONObject();
                        object.put("address", address);
                        object.put("latitude", latitude);
                        object.put("lontitude", lontitude);
                        FunctionCallback.callBack(webView, 1, object.toString(), jsCallbackName);
                    }
                }
            }
        } else {
            // No pending chooser callback means the result is not for the file chooser, so the
            // base activity handles it.
            if (fileChooserCallback == null) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // Stays null unless a file was actually returned, so a cancel or an empty path still
            // sends one answer with null.
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                // Camera path: the file path comes back as an extra and is wrapped in a file Uri;
                // an empty path leaves results null.
                if (requestCode == 3) {
                    if (data != null) {
                        String filepath = data.getStringExtra("photo_path");
                        if (!filepath.equals("")) {
                            results = new Uri[]{UriUtils.fromFile(new File(filepath))};
                        }
                    }
                } else if (requestCode == 2) {
                    // Album path: only the first selected image is used, compressed before its Uri
                    // is handed to the page.
                    if (MyApplication.getmSeletedImg().size() > 0) {
                        String filePath = MyApplication.getmSeletedImg().get(0);
                        if (!filePath.equals("")) {
                            filePath = ImageUtils.compressImage(filePath);
                            results = new Uri[]{UriUtils.fromFile(new File(filePath))};

                        }
                    }
                }
            }
            // Answer once and clear, so a later onShowFileChooser starts from an empty slot.
            fileChooserCallback.onReceiveValue(results);
            fileChooserCallback = null;
        }

    }

    /**
     * Back order: leave full-screen video first, then step back in WebView history, and only then
     * close the screen.
     */
    @Override
    public void onBackPressed() {
        // While video is full screen, back only restores the normal view and does not touch page
        // history.
        if (webView != null && webView.isVideoFullscreen()) {
            fullscreenClient.onHideCustomView();
        } else {
            // Marks a navigation in progress; onPageFinishedHandle clears it when the previous
            // page finishes.
            isPageLoading = true;
            try {
                // The close button is shown after the first history step back so the user can
                // leave the whole screen in one tap.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    imv_close.setVisibility(View.VISIBLE);
                    MyApplication.getBus().post(new WebviewGoBackEvent());
                } else {
                    // A root activity goes to the main screen instead of finishing into nothing.
                    if (isTaskRoot) {
                        goToMain();
                    } else {
                        // The stored function callback is posted before finishing so the opener
                        // can be told that this page closed.
                        if (!StringUtils.isEmpty(functionName)) {
                            MyApplication.getBus()
                                    .post(new NewFunctionCallbackEvent(functionName));
                        }
                        finish();
                    }
                }
            } catch (Exception e) {
                // Any failure during back handling still posts the function callback and closes
                // the screen.
                e.printStackTrace();
                if (!StringUtils.isEmpty(functionName)) {
                    MyApplication.getBus()
                            .post(new NewFunctionCallbackEvent(functionName));
                }
                finish();
            }
        }
    }

    /**
     * Calls only the superclass; the rotation set in the full-screen toggle does not reload the
     * page here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Tears the WebView down after the superclass: unregisters from the bus, removes both JS
     * interfaces by the names initWebView added, detaches the view from its parent and destroys
     * it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clearing the decor view first detaches the whole view tree; exceptions are caught so
        // teardown never crashes the close.
        try {
            ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            // Unregistering stops bus events from reaching a destroyed page.
            MyApplication.getBus().unregister(this);

            if (rel_root != null) {
                if (webView != null) {
                    // These names must match the ones given to addJSInterface in initWebView.
                    webView.removeJavascriptInterface("QFNew");
                    webView.removeJavascriptInterface("QFH5");
                    webView.setVisibility(View.GONE);
                    rel_root.removeView(webView);
                }
            }

            if (webView != null) {
                webView.removeAllViews();
            }

            // destroy is the last call because the WebView cannot be used afterwards.
            if (webView != null) {
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the current URL through loadDetail when the page's own refresh request carries this
     * screen's tag.
     */
    public void onEvent(QfH5_RefreshEvent event) {
        LogUtils.debug("onEvent", "收到QfH5_RefreshEvent");
        // Events from another WebView screen carry a different tag and are ignored.
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        loadDetail();
    }

    /**
     * pauseTimers pauses layout, parsing and JavaScript timers for every WebView in the process,
     * not only this one; onResume turns them back on.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The WebView is null when no URL was given, so the pause is skipped.
        if (webView != null) {
            webView.pauseTimers();
        }

    }

    /**
     * Handles request code 125: when the first permission was granted it opens CaptureActivity
     * with type 1, otherwise it shows a no-permission toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 125) {
            // An empty result array, as when the request is interrupted, is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(ClassifyDetailActivity.this, CaptureActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            } else {
                Toast.makeText(this, "没有权限无法进行操作哦", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Timers are resumed before the superclass runs, undoing the global pause from onPause.
     */
    @Override
    public void onResume() {
        if (webView != null) {
            webView.resumeTimers();
        }
        super.onResume();
    }

    /**
     * Stops location updates when the screen is hidden; a later location event must register and
     * start the manager again.
     */
    @Override
    public void onStop() {
        if (locationManager != null) {
            locationManager.unregisterListener(locationListener);
            locationManager.stop();
        }
        super.onStop();
    }

    /**
     * Sends index and view-info JSON to the page only when both wap responses and a valid callback
     * name are present; each of the three inputs calls here, so whichever arrives last triggers
     * the callback.
     */
    public final synchronized void callBackClassify() {
        // Example: if the index loads first, the detail is still missing and this returns; when
        // the detail arrives loadWapDetail calls again, and the call goes through once
        // ClassifyCallbackEvent has set a name that is not "undefined".
        if (TextUtils.isEmpty(callbackIndex) || TextUtils.isEmpty(callbackViewInfo)
                || (!isIndexLoaded || !isDetailLoaded) || TextUtils.isEmpty(callbackFunctionName) || callbackFunctionName.equals("undefined")) {
            LogUtils.debug("callBackClassify", "接口请求未完成");
            return;
        }
        // Status 1 is the success code used for every positive callback in this class.
        JSONObject object = new JSONObject();
        object.put("index", callbackIndex);
        object.put("view_info", callbackViewInfo);
        FunctionCallback.callBack(webView, 1, object + "", callbackFunctionName);
        LogUtils.debug("callBackClassify", "接口执行完成");
    }


    /**
     * Window setup: translucent pixel format, no title bar, and a layout that resizes for the
     * keyboard, which starts hidden.
     */
    @Override
    public void setupWindow() {
        Window window = getWindow();
        window.setFormat(PixelFormat.TRANSLUCENT);
        // requestWindowFeature only takes effect when it is called before the content view is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            // The resize flag keeps page inputs above the keyboard; a failure here is only logged.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the page for the current url field; it blanks isShareReady first, and when the wap
     * host, the api host or the allowed domains are not yet configured it fetches base settings
     * before calling loadUrlOrData.
     */
    public final void loadDetail() {
        //重新获取数据
        isShareReady = false;
        //判断是否需要请求数据
        if (TextUtils.isEmpty(ConfigProvider.getInstance().getWapHost().trim()) || TextUtils.isEmpty(ConfigProvider.getInstance().getApiHost().trim()) || SystemCookieUtil.getAllowdomainsIsEmpty()) {
            // Base settings supply the hosts and domains that loadUrlOrData checks the URL
            // against.
            if (settingRequest == null) {
                settingRequest = new SettingService<>();
            }
            settingRequest.getBaseSetting(new QfCallback<BaseSettingEntity>() {
                @Override
                public void onSuccess(BaseSettingEntity resultEntity) {
                    super.onSuccess(resultEntity);
                    // Only ret 0 counts as success; the settings are stored first so that
                    // loadUrlOrData sees the new allowed domains.
                    if (resultEntity.getRet() == 0) {
                        try {
                            ConfigProvider.getInstance().setBaseSetting(resultEntity.getData());
                            loadUrlOrData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {

                        //提示用户加载失败
                        if (loadingView != null) {
                            // A failed settings call shows the failed view with the returned code,
                            // and tapping it runs loadDetail again from the start.
                            loadingView.dismissLoadingView();
                            loadingView.showFailed(resultEntity.getRet());
                            // Retry restarts the whole check, so a second failure shows the failed
                            // view again.
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadDetail();
                                }
                            });
                        }
                    }

                }

                @Override
                public void onError(Request request, Exception e, int errorCode) {
                    // A network error shows the same failed view with the error code and the same
                    // retry.
                    if (loadingView != null) {
                        loadingView.dismissLoadingView();
                        loadingView.showFailed(errorCode);
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadDetail();
                            }
                        });
                    }

                }
            });
        } else {
            // Settings are already present, so loading starts without a request.
            loadUrlOrData();
        }


    }

    /**
     * Starts both wap requests together; neither waits for the other, and callBackClassify merges
     * their results.
     */
    public final void loadInitialData() {
        loadWapIndex();
        loadWapDetail();
    }

    /**
     * Fetches the public index JSON as plain text and keeps it in callbackIndex for
     * callBackClassify.
     */
    public final void loadWapIndex() {
        HttpClient.get(ApiConfig.BASE_URL + "wap_api/public/index", new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body counts as a failure and shows the failed view.
                if (!TextUtils.isEmpty(result)) {
                    callbackIndex = result;
                    isIndexLoaded = true;
                    // Only the second response to arrive calls callBackClassify, so the callback
                    // is not sent with half of the data.
                    if (isDetailLoaded) {
                        callBackClassify();
                    }
                } else {
                    // showRequestError uses the loading view's failed state without a retry
                    // action.
                    showRequestError();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                showRequestError();
            }
        });
    }

    //加载底部数据
    public final void loadBottomData() {
        // Loads the bottom-bar data for the current category, subcategory and info id; success
        // stores bottomEntity and enables sharing, failure leaves sharing blocked.
        if (bottomRequest == null) {
            bottomRequest = new ClassifyService<>();
        }
        // The three ids come from ClassifyDetailEvent, which is the method that triggers this
        // request.
        bottomRequest.getBottomData(categoryId, subCategoryId, classifyId, new QfCallback<ClassifyBottomDataEntity>() {
            @Override
            public void onSuccess(ClassifyBottomDataEntity resultEntity) {
                super.onSuccess(resultEntity);
                // Both ret 0 and non-null data are required; otherwise isShareReady stays false
                // and the share button keeps showing the wait toast.
                if (resultEntity.getRet() == 0 && resultEntity.getData() != null) {
                    bottomEntity = resultEntity.getData();
                    isShareReady = true;
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
            }
        });
    }

    /**
     * Fetches the view-info JSON text for infoId and keeps it in callbackViewInfo.
     */
    public final void loadWapDetail() {
        if (infoDetailRequest == null) {
            infoDetailRequest = new ClassifyService<>();
        }
        // infoId is set only from the deep link in onCreateInit.
        infoDetailRequest.getInfoDetail(infoId, new QfCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (!TextUtils.isEmpty(result)) {
                    callbackViewInfo = result;
                    isDetailLoaded = true;
                    // Mirrors loadWapIndex: whichever request finishes second triggers
                    // callBackClassify.
                    if (isIndexLoaded) {
                        callBackClassify();
                    }
                } else {
                    showRequestError();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                showRequestError();
            }
        });
    }

    /**
     * Wires the collect, share, close, back and refresh controls; called once from initViews.
     */
    public final void bindClickListeners() {
        // Collect stays disabled until ClassifyDetailEvent delivers the info id and collect state.
        imv_collect.setEnabled(false);
        imv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to login; nothing is collected for them.
                if (!UserDataUtils.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Collecting first checks that the info is still live through
                    // checkInfoStatus(3), while un-collecting calls requestCollect directly
                    // without a status check.
                    if (collectStatus != 1) {
                        //未收藏
                        checkInfoStatus(3);
                    } else {
                        //已收藏
                        requestCollect(classifyId);
                    }
                }

            }
        });
        // Sharing needs bottom data, which decides what the share dialog may show.
        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocked until loadBottomData succeeds, because prepareShareDialog reads
                // bottomEntity.
                if (!isShareReady) {
                    Toast.makeText(mContext, "数据还没加载完成，请稍后重试~", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareContent(true, 0);
            }
        });
        // Close always leaves the screen, skipping WebView history, unlike the back arrow.
        imv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit rule as onBackPressed: main screen for a root activity, otherwise post
                // the function callback and finish.
                if (isTaskRoot) {
                    goToMain();
                } else {
                    if (!StringUtils.isEmpty(functionName)) {
                        MyApplication.getBus()
                                .post(new NewFunctionCallbackEvent(functionName));
                    }
                    finish();
                }
            }
        });

        // The toolbar back button mirrors onBackPressed without the full-screen video check and
        // without its exception handling.
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flags a navigation so onPageFinishedHandle knows the next finish ends it.
                isPageLoading = true;
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    imv_close.setVisibility(View.VISIBLE);
                    MyApplication.getBus().post(new WebviewGoBackEvent());
                } else {
                    if (isTaskRoot) {
                        goToMain();
                    } else {
                        if (!StringUtils.isEmpty(functionName)) {
                            MyApplication.getBus()
                                    .post(new NewFunctionCallbackEvent(functionName));
                        }
                        finish();
                    }
                }
            }
        });

        // Reloads the page currently shown, with taps less than a second apart ignored.
        rel_top_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: lastRefreshTime starts at 0, so the first tap passes; taps at 5000 ms
                // and 5600 ms differ by 600, so the second one is ignored.
                if (System.currentTimeMillis() - lastRefreshTime > 1000) {
                    lastRefreshTime = System.currentTimeMillis();
                    // Marks the reload so onPageFinishedHandle can clear the flag when it
                    // finishes.
                    isNeedCallback = true;
                    // Uses the page actually shown rather than the field, since in-page navigation
                    // may have moved on.
                    url = "" + webView.getUrl();
                    loadDetail();
                }
            }
        });
    }

    /**
     * Fills any empty share fields with values from the page and builds a new share dialog whose
     * items depend on login state, ownership and the bottom data.
     */
    public final void prepareShareDialog() {
        // Empty share info falls back to the current URL, and title and description both fall back
        // to the toolbar title.
        if (StringUtils.isEmpty(shareLink)) {
            shareLink = webView.getUrl();
        }
        if (StringUtils.isEmpty(shareTitle)) {
            shareTitle = tv_title.getText().toString() + "";
        }
        if (StringUtils.isEmpty(shareDesc)) {
            shareDesc = tv_title.getText().toString() + "";
        }
        if (StringUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = "";
        }
        // A screenshot of the root layout is taken once and reused until loadUrlOrData clears it.
        if (shareBitmap == null) {
            shareBitmap = ImageUtils.captureView(rel_root);
        }


        // The literal 7 is the same value that shareStyle starts with.
        ShareDialog.Builder shareDialogBuilder = new ShareDialog.Builder(mContext, 7);
        // Cancel-collect needs all four: logged in, at least one collect, the viewer is the
        // publisher, and the collect setting equals 1.
        shareDialogBuilder.setShowCancelCollect(UserDataUtils.getInstance().isLogin() && collectCount > 0 && UserDataUtils.getInstance().getUid() == publisherUid && ConfigProvider.getInstance().getCollectSetting() == 1);
        // Modify also needs bottom data that allows editing, so it is hidden until loadBottomData
        // has succeeded.
        shareDialogBuilder.setShowModify(UserDataUtils.getInstance().isLogin() && publisherUid == UserDataUtils.getInstance().getUid() && bottomEntity != null &&
                bottomEntity.getAllow_info_modify() == 1);
        // Manage is shown to the logged-in publisher only.
        shareDialogBuilder.setShowManage(UserDataUtils.getInstance().isLogin() && publisherUid == UserDataUtils.getInstance().getUid());
        // Promote appears only for a positive shareLevel.
        shareDialogBuilder.setShowPromote(shareLevel > 0);
        shareDialogBuilder.setShowRefresh(true);
        // Report is hidden when the viewer is the publisher, since the uid comparison is equal in
        // that case.
        shareDialogBuilder.setShowReport(!(publisherUid == UserDataUtils.getInstance().getUid()));
        shareDialogBuilder.setShowDetail(false);
        shareDialog = shareDialogBuilder.build();


        // Dialog actions feed back into this screen: collect updates the icon, edit and manage
        // pass through checkInfoStatus.
        shareDialog.setOnShareDialogCallBack(new OnShareDialogCallBack() {
            @Override
            public void onCollect(int status) {
                super.onCollect(status);
                // The dialog reports the new collect state; the icon is tinted with the main color
                // when collected and grey otherwise.
                collectStatus = status;
                if (status == 1) {
                    imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                            ConfigHelper.getColorMainInt(mContext)));
                } else {
                    imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                            ContextCompat.getColor(mContext, R.color.color_666666)));
                }

            }

            @Override
            public void onEdit() {
                super.onEdit();
                LogUtils.debug("OnShareDialogCallBack", "onEdit");
                // Banned users get a toast and no edit; others go through the status check with
                // action 1.
                if (ConfigProvider.getInstance().getBannedStatus() == 1) {
                    Toast.makeText(mContext, "您已被禁言，无法编辑", Toast.LENGTH_LONG).show();
                } else {
                    checkInfoStatus(1);
                }

            }

            @Override
            public void onManager() {
                super.onManager();
                LogUtils.debug("OnShareDialogCallBack", "onManager");
                // Action 2 reloads the bottom data with a loading dialog and then shows the bottom
                // dialog.
                checkInfoStatus(2);
            }
        });

    }

    /**
     * Binds the toolbar and title, registers this activity on the application bus and sets up the
     * click listeners; it must run before initWebView, which uses webView.
     */
    public final void initViews() {
        // The WebView is looked up here because every later step, including initWebView, needs it.
        webView = findViewById(R.id.webview);
        toolbar = findViewById(R.id.webview_tool_bar);
        setSupportActionBar(toolbar);

        // fitsSystemWindows keeps the root layout clear of the status bar.
        rel_root.setFitsSystemWindows(true);

        // Zero insets let the custom toolbar content reach both edges.
        toolbar.setContentInsetsAbsolute(0, 0);

        // The check avoids registering twice; the bus handlers below receive events once
        // registration is done.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }


        //判断是否传标题

        if (!StringUtils.isEmpty(pageTitle)) {
            // A title passed in is shown right away; otherwise the title stays blank until the
            // page reports one.
            tv_title.setText(pageTitle + "");
        } else {
            tv_title.setText("");
        }

        // Close starts hidden and appears after the first history step back.
        imv_close.setVisibility(View.GONE);


        // Pages opened from the password-recovery flow hide the share button.
        if (isFindPasswordType) {
            //找回密码屏蔽分享
            icon_share.setVisibility(View.GONE);
        } else {
            icon_share.setVisibility(View.VISIBLE);
        }
        // Listeners are bound after the visibility setup, which they do not depend on.
        bindClickListeners();

    }


    /**
     * Configures the WebView clients, JavaScript bridges, user agent, cookies, downloads and
     * long-press handling, then starts both wap requests and the page load.
     */
    public final void initWebView() {
        webviewTag = System.currentTimeMillis() + url;
        webView.setTag(webviewTag);
        WebSettings webSetting = webView.getSettings();
        // The default user agent is read first because buildUserAgent extends it.
        userAgent = webSetting.getUserAgentString();
        // Fixed text zoom of 100 keeps page text from following the system font scale.
        webSetting.setTextZoom(100);

        // Full-screen video swaps rel_novideo for video_fullView; no loading view is passed.
        fullscreenClient = new FileChooserChromeClient(rel_novideo, video_fullView, null, webView);
        // Full screen hides the status bar and forces landscape; leaving it restores the bar and
        // portrait.
        fullscreenClient.setOnToggledFullscreen(new CustomWebVideoChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(attrs);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attrs);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        // Third-party cookies are accepted before the first load so embedded pages keep their
        // sessions.
        SystemCookieUtil.setAcceptThirdPartyCookies(webView);
        // Both JS interfaces get a WebAppInterface for this activity and WebView; onDestroy
        // removes them by the same names.
        webView.setDebug(MyApplication.isWebViewDebug()).setShowSSLDialog(SslConfigUtils.isShowSslDialog())//WebView 是否开启SSL 错误弹窗
                .setUserAgent(UserAgentUtils.buildUserAgent(url, userAgent))
                .setDefaultWebViewClient(true)
                .setDefaultWebChromeClient(false)
                .setCustomWebVideoChromeClient(fullscreenClient)
                .addJSInterface(new WebAppInterface(this, webView, false), "QFNew")
                .addJSInterface(new WebAppInterface(this, webView, false), "QFH5")
                .setWebiewCallBack(new WebviewCallBack() {
                    // Progress, title and finish events go to the handler methods further down.
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        onPageFinishedHandle(view);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        updateProgress(newProgress);
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        onReceivedTitleHandle(view, title);
                    }
                })
                .setShouldOverrideUrlLoadingInterface(new ShouldOverrideUrlLoadingInterface() {
                    // The string overload is for older WebView versions and always returns true
                    // through handleUrlLoading.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return handleUrlLoading(url);
                    }

                    // The request overload handles dial links, app-scheme links, web links and
                    // other schemes in that order.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                        LogUtils.debug("shouldOverrideUrlLoading", "" + request.getUrl().toString());
                        String url = "" + request.getUrl().toString();
                        // Phone links open the dialer and never load in the page.
                        if (url.startsWith("tel:")) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                            return true;
                        }
                        // Links with the app's own scheme are passed to the system and consumed
                        // even when no app resolves them.
                        if (url.startsWith(getString(R.string.app_name_pinyin))) {
                            Intent scanIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (scanIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(scanIntent);
                            }
                            return true;
                        }
                        // Below API 26 web links are loaded through loadDetail and consumed; from
                        // API 26 the URL is only recorded and false lets the WebView load it
                        // itself.
                        if (url.startsWith("http") || url.startsWith("https")) {
                            ClassifyDetailActivity.this.url = url;//url为当前拦截的url
                            // Example: on API 23 loadDetail runs and the method returns true; on
                            // API 30 it returns false.
                            if (Build.VERSION.SDK_INT < 26) {
                                loadDetail();
                            }
                        } else {
                            // Other schemes go through the whitelist check in openUrlOrHijack and
                            // are always consumed unless that call throws.
                            try {
                                if (!StringUtils.isEmpty(url)) {
                                    openUrlOrHijack(url);
                                }
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only web links whose handling did not return early reach this line, so
                        // it gives the API-dependent result described above.
                        return Build.VERSION.SDK_INT < 26;
                    }
                }).setShouldInterceptRequestInterface(new ShouldInterceptRequestInterface() {
                    // The string overload syncs cookies only below Lollipop, through syncCookie.
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        // Returning null lets the WebView fetch the resource normally.
                        syncCookie(url);

                        return null;
                    }


                    // On Lollipop and later this overload runs instead, syncing cookies for each
                    // request URL.
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        LogUtils.debug("shouldInterceptRequest2", "执行了shouldInterceptRequest2");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            String url = "" + request.getUrl().toString();
                            SystemCookieUtil.syncBBSCookie(ClassifyDetailActivity.this, url, webView);
                        }


                        return null;
                    }
                }).build();

        // Downloads are handed to an external app through ACTION_VIEW, and nothing happens when
        // none can handle the URL.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {

                // Concatenating with an empty string keeps Uri.parse from receiving a null.
                Uri uri = Uri.parse(url + "");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // resolveActivity prevents an ActivityNotFoundException when no app matches.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }
        });

        // Long-pressing an image offers the save dialog with the image URL from the hit test.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = webView.getHitTestResult();
                LogUtils.print("长按事件触发,type=====>" + result.getType() + "extra=====>" + result.getExtra());

                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 进行图片长按时的额外操作
                    photoSaver.showImage(result.getExtra());
                }

                // Returning false leaves the long press unconsumed, so default WebView handling
                // continues.
                return false;
            }
        });

        // The two wap requests start before the page load so their data may already be there when
        // the page asks for the callback.
        loadInitialData();
        loadDetail();

    }


    /**
     * Resets the share state from the previous page, refuses disallowed deep-link targets, syncs
     * cookies, and then loads the url field either as a URL or as inline HTML.
     */
    public final void loadUrlOrData() {
        // Share info set by the previous page must not leak into the next one, so all share fields
        // and wxParams are cleared.
        shareLink = "";
        shareTitle = "";
        shareDesc = "";
        shareImageUrl = "";
        shareBitmap = null;
        shareDirect = "";
        shareType = 1;
        wxParams = null;
        // Deep-link guard: when the intent carries a link whose url parameter is the URL about to
        // load and the domain is not allowed, the empty view is shown instead.
        Uri link = getIntent().getData();
        if (link != null && url.equals(link.getQueryParameter("url")) && !SystemCookieUtil.isAllowDomain(url)) {
            //外部链接只打开本站的页面
            loadingView.showEmpty(false);
            return;
        }
        // Cookies are synced before loading so the first request already carries the login
        // session.
        SystemCookieUtil.syncBBSCookie(mContext, url, webView);

        LogUtils.debug("loadUrl", "url==>" + url);
        // Web and file URLs load normally with a Referer header.
        if (url.startsWith("http") || url.startsWith("https") || url.startsWith("file")) {
            loadUrlWithReferer();
        } else {
            // Anything else is treated as HTML markup and loaded as data after a 300 ms delay.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadData(url, "text/html; charset=UTF-8", null);
                }
            }, 300);

        }
    }

    /**
     * Loads url with the current page as Referer, so each navigation tells the server where it
     * came from.
     */
    public final void loadUrlWithReferer() {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // The Referer holds the page shown before this load starts.
        extraHeaders.put("Referer", webView.getUrl() + "");
        webView.loadUrl(url + "", extraHeaders);
    }


    /**
     * 重新请求分类底部信息
     */
    public final void reloadBottomData() {
        // Shows the loading dialog and then opens the bottom dialog, since showLoading is true.
        loadBottomInfo(true);
    }


    /**
     * Marks the loading view as failed with a fixed message; it has no retry action.
     */
    public final void showRequestError() {
        if (loadingView != null) {
            loadingView.showFailed(true, "接口请求失败");
        }
    }

    /**
     * Remembers titles set by the page, one entry per URL, so the page's own title wins over the
     * WebView title when that URL is shown again.
     */
    public List<WebviewTitleEntity> webviewTitles = new ArrayList<>();

    /**
     * Chrome client adding file choosing to the video client: old WebViews call the
     * openFileChooser overloads, Lollipop and later call onShowFileChooser.
     */
    public class FileChooserChromeClient extends CustomWebVideoChromeClient {

        public FileChooserChromeClient(View normalView, ViewGroup videoContainer, View loadingView, CustomWebview webview) {
            super(normalView, videoContainer, loadingView, webview);
        }

        /**
         * Oldest overload; forwards with an empty accept type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }


        /**
         * The three-argument form ignores the capture flag and forwards.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        /**
         * The accept type is not used; every file type is offered.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // A request arriving while an earlier one is still waiting is ignored, and the earlier
            // one keeps its callback.
            if (uploadCallback != null) {
                return;
            }
            uploadCallback = uploadMsg;
            LogUtils.debug("openFileChooser==>", "执行了");
            // Opens the system content picker limited to openable items.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            // Request code 1 routes the result to uploadCallback in onActivityResult.
            startActivityForResult(Intent.createChooser(i, "choose files"), 1);
        }

        /**
         * Newer file-chooser entry point: cancels any earlier pending request with null, stores
         * the new callback and shows the photo source dialog.
         */
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserparams) {
            LogUtils.debug("onShowFileChooser==>", "执行了");
            // Answering the old callback first keeps each callback answered exactly once.
            if (fileChooserCallback != null) {
                fileChooserCallback.onReceiveValue(null);
            }
            fileChooserCallback = filePathCallback;
            // Re-enabled so that dismissing the dialog without a choice cancels the request.
            isAllowCallback = true;
            if (photoDialog == null) {
                initFileChooseDialog();
            }
            photoDialog.show();
            isAllowCallback = true;
            // Clears the previous album selection so that request code 2 reads only what the user
            // picks now.
            MyApplication.getmSeletedImg().clear();
            // Returning true tells the WebView that this client will answer the callback.
            return true;
        }

    }

    /**
     * Mirrors page load progress in the bar and hides it at 100.
     */
    public final void updateProgress(int progress) {
        try {
            if (progressbar != null) {
                progressbar.setProgress(progress);
                // Any value below 100 shows the bar again, so a new load brings it back.
                if (progress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Save dialog used by the long-press handler for images.
     */
    public SaveImageDialog photoSaver;
    /**
     * Time of the last accepted top-refresh tap, in milliseconds; 0 until the first tap.
     */
    public long lastRefreshTime;

    /**
     * Entry point: binds the layout, finds the URL and flags from the intent, and starts initViews
     * and initWebView only when a URL was found, otherwise showing the empty view.
     */
    @Override
    public void onCreateInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_classifydetail);
        ButterKnife.bind(this);
        // Slide-back is enabled on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setSlidrCanBack();
        }

        Intent intent = getIntent();
        String action = intent.getAction();
        photoSaver = new SaveImageDialog(mContext);
        locationManager = new LocationManager(mContext);

        // Deep links use ACTION_VIEW; other launches read the extras set by start or by other
        // callers.
        if (Intent.ACTION_VIEW.equals(action)) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {

                    LogUtils.debug("init", uri + "");
                    // Only links of the form "<app scheme>://classifydetail?url=..." are accepted;
                    // url and infoid come from query parameters.
                    if (uri.toString().contains(getResources().getString(R.string.app_name_pinyin) + "://classifydetail?url=")) {
                        url = uri.getQueryParameter("url") + "";
                        infoId = uri.getQueryParameter("infoid") + "";
                    } else {
                        // Any other link clears the url, which leads to the empty view below.
                        url = null;
                    }
                    // For deep links, root status is taken from the task itself rather than from
                    // an extra.
                    isTaskRoot = isTaskRoot();
                } else {
                    // An ACTION_VIEW intent without data falls back to the url extra.
                    url = getIntent().getStringExtra("url") + "";
                }

            } catch (Exception e) {
                url = "";
                e.printStackTrace();
            }
        } else {
            // Normal launches take root status from the isGoToMain extra, defaulting to false.
            isTaskRoot = getIntent().getBooleanExtra("isGoToMain", false);
            url = getIntent().getStringExtra("url") + "";
        }
        // These two extras are read for every launch type.
        isFindPasswordType = getIntent().getBooleanExtra("type_find_password", false);
        functionName = getIntent().getStringExtra("newFunctionName");
        // With no URL the WebView is never set up, so webView and webviewTag stay null.
        if (!StringUtils.isEmpty(url)) {
            initViews();
            initWebView();
        } else {

            // The empty view is shown instead of any page.
            loadingView.showEmpty(false);
        }
    }


    /**
     * Reports a payment result to the page; a payment matching the cached reward order gets a
     * detailed success callback and clears the cache, any other payment gets a plain one.
     */
    public void onEvent(PayResultEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // A match means JsRewardEvent step 3 cached this order, so its cash and description can be
        // returned.
        if (pendingOrderId == event.getOrderId()) {
            //当前任务已经缓存
            if (event.getCode() == 9000) {
                //执行一次成功的回调
                JSONObject jsonObject = new JSONObject();
                // Success returns the order id, the cached cash, gold 0 and the cached
                // description, with status 1.
                jsonObject.put("order_id", event.getOrderId());
                jsonObject.put("cash", pendingCash);
                jsonObject.put("gold", 0);
                jsonObject.put("desc", pendingDesc);
                FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());

            } else {
                //执行一次失败的回调
                JSONObject jsonObject = new JSONObject();
                // Failures pass the event's own code as the callback status together with its
                // error message.
                jsonObject.put("error", event.getErrorMsg());
                FunctionCallback.callBack(webView, event.getCode(), jsonObject.toString(), event.getFunctionName());
            }
            // Clearing the cache stops a later payment with the same id from reusing old cash
            // data.
            pendingOrderId = 0;
            pendingDesc = "";
            pendingCash = 0;
        } else {
            // Success is handled only when the code equals 9000; any other code takes the failure
            // path.
            if (event.getCode() == 9000) {

                // The success callback for an uncached order is posted 200 ms later and carries
                // only the order id.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //执行一次成功的回调
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("order_id", event.getOrderId());
                        FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());
                    }
                }, 200);
            } else {
                //执行一次失败的回调
                JSONObject jsonObject = new JSONObject();
                // Same failure format as the cached branch.
                jsonObject.put("error", event.getErrorMsg());
                FunctionCallback.callBack(webView, event.getCode(), jsonObject.toString(), event.getFunctionName());
            }

        }


    }


    /**
     * 打开的链接判断
     *
     * @param url 链接地址
     */
    public final void openUrlOrHijack(final String url) {
        // Opens non-web links only when they match the open-URL whitelist; an empty whitelist
        // triggers a settings fetch first, and a failed fetch leads straight to the hijack prompt.
        List<String> openUrls = ConfigProvider.getInstance().getOpenUrlWhitelist();
        // A null or empty list counts as not loaded yet.
        if (openUrls == null || openUrls.isEmpty()) {
            if (settingRequest == null) {
                settingRequest = new SettingService<>();
            }

            // The link is kept final so that the callback can use it after the fetch.
            settingRequest.getBaseSetting(new QfCallback<BaseSettingEntity>() {
                @Override
                public void onSuccess(BaseSettingEntity resultEntity) {
                    super.onSuccess(resultEntity);
                    // After storing the new settings the whitelist is read again; it may still be
                    // empty, in which case openUrlInList returns without doing anything.
                    if (resultEntity.getRet() == 0) {
                        try {
                            //重新赋值
                            ConfigProvider.getInstance().setBaseSetting(resultEntity.getData());
                            openUrlInList(ConfigProvider.getInstance().getOpenUrlWhitelist(), url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A non-zero ret means there is no whitelist to check, so the user is
                        // asked instead.
                        showHijackDialog(url);
                    }
                }

                @Override
                public void onError(Request request, Exception e, int errorCode) {
                    super.onError(request, e, errorCode);
                    // A network failure also falls back to asking the user.
                    showHijackDialog(url);
                }
            });
        } else {
            // The whitelist is already loaded, so it is checked directly.
            openUrlInList(openUrls, url);
        }
    }


    /**
     * Kept so that a newer prompt can close the one already showing.
     */
    public AlertDialog hijackDialog;

    /**
     * 提示网站被劫持
     */
    public final void showHijackDialog(final String url) {
        // The "isShowHijack" preference, true by default, turns the prompt off for good once the
        // user picks the neutral button.
        if (!SpUtils.getInstance().getBoolean("isShowHijack", true)) {
            //劫持提示不显示
            return;
        }
        // Only one prompt is shown at a time; an open one is dismissed before the new one is
        // built.
        if (hijackDialog != null) {
            if (hijackDialog.isShowing()) {
                hijackDialog.dismiss();
            }

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("疑似发现网页被劫持链接");
        builder.setMessage("是否跳转到对应链接地址\n" + url);

        builder.setCancelable(true);
        // The neutral button saves false for "isShowHijack", so later calls return at the first
        // check.
        builder.setNeutralButton("不在提醒", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This is the only place in the class that sets the preference to false.
                SpUtils.getInstance().putBoolean("isShowHijack", false);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Confirm opens the link with an external app, if any resolves it.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    dialog.dismiss();
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // resolveActivity guards against links that no installed app can open.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        hijackDialog = builder.create();
        hijackDialog.show();
    }


    /**
     * Hides the top refresh button when hide is 1 and shows it for any other value.
     */
    public void onEvent(HideRefreshButtonEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        if (rel_top_refresh != null) {
            // Every value other than 1 shows the button again.
            if (event.getHide() == 1) {
                rel_top_refresh.setVisibility(View.GONE);
            } else {
                rel_top_refresh.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Legacy URL handling for the string callback: dial links, app-scheme links, web links
     * reloaded through loadDetail, and other schemes checked against the whitelist; it always
     * returns true, so the WebView never loads the URL itself.
     */
    public final boolean handleUrlLoading(final String url) {


        // Phone links open the dialer with the number filled in.
        if (url.startsWith("tel:")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
            return true;
        }
        // App-scheme links are handed to the system and consumed even when nothing handles them.
        if (url.startsWith(getString(R.string.app_name_pinyin))) {
            Intent scanIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (scanIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(scanIntent);
            }
            return true;
        }
        // Web links replace url and reload through loadDetail, which also checks the settings.
        if (url.startsWith("http") || url.startsWith("https")) {
            ClassifyDetailActivity.this.url = url;//url为当前拦截的url
            loadDetail();
        } else {
            // Errors while checking other schemes are only logged; the link stays consumed.
            try {
                if (!StringUtils.isEmpty(url)) {
                    openUrlOrHijack(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Consuming every URL means navigation happens only through loadDetail.
        return true;
    }

    /**
     * Asks before editing, because an edited post may need review again; confirming opens
     * ClassifyPublishActivity for the info id with from_edit 2.
     */
    public final void showEditDialog(final int infoId) {
        // The dialog is created once and reused, including by ClassifyManageEvent.
        if (confirmDialog == null) {
            confirmDialog = new CustomDialog(mContext);
        }
        confirmDialog.show("确定要重新编辑？", "编辑后，内容可能需要重新审核，其他用户暂时不可见，请慎重操作",
                "确定", "取消");

        // Listeners are set again on each call, replacing whatever the last user of confirmDialog
        // installed.
        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, ClassifyPublishActivity.class);
                // INFO_ID takes the classifyId passed in by checkInfoStatus.
                intent.putExtra("INFO_ID", infoId);
                intent.putExtra("from_edit", 2);
                mContext.startActivity(intent);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Sends a collect toggle for the info and, on ret 0, flips collectStatus, updates the icon and
     * shows a toast; failures change nothing.
     */
    public final void requestCollect(int infoId) {
        // A new request object is made for each toggle instead of using a shared field.
        ClassifyService<MyClassifyResultEntity> collectRequest = new ClassifyService<>();
        collectRequest.collect(infoId, new QfCallback<MyClassifyResultEntity>() {
            @Override
            public void onSuccess(MyClassifyResultEntity resultEntity) {
                super.onSuccess(resultEntity);
                if (resultEntity.getRet() == 0) {
                    // The server toggles the state, so the local state is flipped instead of being
                    // read back: 0 becomes 1, and any other value becomes 0.
                    if (collectStatus == 0) {
                        collectStatus = 1;
                    } else {
                        collectStatus = 0;
                    }
                    // The icon follows the new state: main-color tint when collected, grey
                    // otherwise.
                    if (collectStatus == 1) {
                        imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_selected),
                                ConfigHelper.getColorMainInt(mContext)));
                    } else {
                        imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                                ContextCompat.getColor(mContext, R.color.color_666666)));
                    }
                    // The toast wording depends on the state after the flip.
                    String msg = collectStatus == 1 ? "收藏成功" : "取消收藏成功";
                    Toast.makeText(mContext, "" + msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);

            }
        });
    }


    /**
     * Cookie sync for pre-Lollipop devices; newer ones sync in the request-based intercept
     * callback.
     */
    public final void syncCookie(String url) {
        // Example: on API 19 every intercepted URL is synced, while on API 21 this does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            SystemCookieUtil.syncBBSCookie(this, url + "", webView);
        }
    }

    /**
     * Linear search of webviewTitles by exact URL; returns -1 when the URL has no stored title.
     */
    public final int findWebviewTitleIndex(String url) {
        for (int i = 0; i < webviewTitles.size(); i++) {
            if (url.equals(webviewTitles.get(i).getUrl())) {
                return i;
            }
        }

        return -1;
    }


    /**
     * Chooses the toolbar title when the WebView reports one: a stored page title for this URL
     * wins, otherwise the WebView title is used unless it is empty or looks like part of the URL.
     */
    public final void onReceivedTitleHandle(WebView view, String title) {
        LogUtils.info("onReceivedTitle", "" + title);
        try {
            // The empty-string prefix keeps a null URL from reaching equals.
            int i = findWebviewTitleIndex("" + view.getUrl());
            // A non-empty stored title means the page set its own title, which takes priority.
            if (i >= 0 && !StringUtils.isEmpty(webviewTitles.get(i).getJsTitle())) {
                //当前有存储的自定义标题
                pageTitle = webviewTitles.get(i).getJsTitle() + "";
                tv_title.setText(pageTitle + "");
                LogUtils.debug("onReceivedTitle", "收到onReceivedTitle i>=0");
            } else {
                LogUtils.debug("onReceivedTitle", "收到onReceivedTitle i<0 或者jstitle为空=>" + i);
                if (StringUtils.isEmpty(title) || tv_title == null || view.getUrl().contains(title)) {
                    //临时标题为空或者当前页为跳转url
                    if (StringUtils.isEmpty(title)) {
                        // An empty title sets pageTitle to a generic "Detail" text while the
                        // toolbar itself stays blank.
                        pageTitle = "详情";
                    }
                    tv_title.setText("");

                } else {
                    // A real title is kept in pageTitle and shown.
                    pageTitle = title + "";
                    tv_title.setText(pageTitle);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles reward progress for type 3 only: step 4 reports success, step 3 caches the order for
     * PayResultEvent, and status 2 reports failure.
     */
    public void onEvent(JsRewardEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }

        // Other reward types are ignored here.
        if (event.getType() == 3) {
            if (event.getStatus() == 1) {
                // Step 4 reports the cash value under the key "rewardstep" with status 1.
                if (event.getStep() == 4) {
                    //执行一次成功的回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("rewardstep", event.getCash());
                    FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());
                } else if (event.getStep() == 3) {
                    // Step 3 only caches; PayResultEvent later matches pendingOrderId and sends
                    // the full result.
                    pendingOrderId = event.getOrderId();
                    //临时缓存
                    pendingCash = event.getCash();
                    pendingDesc = event.getDesc();
                }
            } else if (event.getStatus() == 2) {
                //执行一次失败的回调
                JSONObject jsonObject = new JSONObject();
                // Failure reports the event's error message with status 2.
                jsonObject.put("error", event.getErrorMsg() + "");
                FunctionCallback.callBack(webView, 2, jsonObject.toString(), event.getFunctionName());
            }
        }


    }

    /**
     * After each page load: injects the bridge script, calls the page's QFH5ready if it exists,
     * updates url, clears the navigation flags and stores any waiting page title against the new
     * URL.
     */
    public final void onPageFinishedHandle(WebView view) {
        LogUtils.info("onReceivedTitle", "" + view.getTitle());
        LogUtils.debug("onPageFinished", "onPageFinished");

        // From KitKat on, QFH5ready runs in the callback of the first script, so it starts only
        // after the bridge code has run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            FunctionCallback.loadJavaScript(view, AndroidJsUtil.getAndroidJs(mContext), new ValueCallback() {
                @Override
                public void onReceiveValue(Object value) {
                    // The typeof test avoids a script error on pages that do not define QFH5ready.
                    FunctionCallback.loadJavaScript(view, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
                }
            });
        } else {

            // Older WebViews run both scripts one after the other without waiting.
            FunctionCallback.loadJavaScript(view, AndroidJsUtil.getAndroidJs(mContext));
            FunctionCallback.loadJavaScript(view, "if(typeof(QFH5ready) != \"undefined\"){QFH5ready();}");
        }

        // Redirects change the URL, so url follows the page that actually finished.
        if (!TextUtils.isEmpty(view.getUrl())) {
            url = view.getUrl();
        }
        // Ends the navigation started by back or the back button.
        if (isPageLoading && view.getUrl() != null) {

            isPageLoading = false;
        }
        // Clears the refresh flag set by the top refresh button.
        if (isNeedCallback) {
            isNeedCallback = false;

        }
        LogUtils.info("onReceivedTitle2", "jsTitle==>" + pendingJsTitle + "   url==>" + view.getUrl());
        // A title set before the page finished is stored now, when the final URL is known.
        if (!StringUtils.isEmpty(pendingJsTitle)) {
            int i = findWebviewTitleIndex("" + view.getUrl());
            // An entry is added only if this URL has none yet; the existing entry is left as it
            // is.
            if (i < 0) {
                WebviewTitleEntity titleEntity = new WebviewTitleEntity();
                titleEntity.setJsTitle(pendingJsTitle);
                titleEntity.setTitle(pendingJsTitle);
                titleEntity.setUrl("" + view.getUrl());
                webviewTitles.add(titleEntity);


            }

            // The waiting title is shown even when the URL already had an entry.
            tv_title.setText("" + pendingJsTitle);

            // Cleared so that the next load does not store this title again.
            pendingJsTitle = "";

        }
    }

    /**
     * Returns the chosen address id with status 1 to the callback named in the event.
     */
    public void onEvent(AddressSelectEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", event.getId());
        FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());

    }

    /**
     * Answers the callback saved by JumpPublishPaiEvent with the new post id and the current uid;
     * it is not filtered by tag and does nothing until a callback name was saved.
     */
    public void onEvent(UploadPaiSuccessEvent event) {
        // Without a saved name no page asked to publish, so the event is ignored.
        if (TextUtils.isEmpty(uploadPaiCallback)) {
            return;
        }
        String sid = event.getSid() + "";
        String uid = UserDataUtils.getInstance().getUid() + "";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("sid", sid);
        jsonObject.put("uid", uid);

        FunctionCallback.callBack(webView, 1, jsonObject.toString(), uploadPaiCallback);
        LogUtils.debug("UploadPaiSuccessEvent", "webview本地圈发布成功");


    }

    /**
     * Reports failure to the same saved callback with status 0 and an error built from the
     * configured post-type name.
     */
    public void onEvent(UploadPaiFailedEvent event) {
        if (TextUtils.isEmpty(uploadPaiCallback)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        String msg = ConfigHelper.getPaiName(mContext) + "发布失败";
        jsonObject.put("error", msg + "");
        // toJSONString serialises the object in the same way as toString does in the other
        // handlers.
        FunctionCallback.callBack(webView, 0, jsonObject.toJSONString(), uploadPaiCallback);
        LogUtils.debug("UploadPaiFailedEvent", "本地圈发布失败");
    }


    /**
     * Saves the page's callback name for the upload result events that follow.
     */
    public void onEvent(JumpPublishPaiEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }

        // The name stays saved after use, so later upload events are reported to it too.
        uploadPaiCallback = event.getFunctionName();
    }


    /**
     * 列表页进行判断，如果属于白名单，直接进行链接打开，否则弹窗提示
     *
     * @param openUrls 白名单
     * @param url      链接地址
     */
    public final void openUrlInList(List<String> openUrls, final String url) {
        // Opens the link externally when it contains any whitelist entry; otherwise shows the
        // hijack prompt if still allowed, and with an empty list it does nothing.
        if (openUrls == null || openUrls.isEmpty()) {
            return;
        }

        // Entries are tested in list order and the first match wins.
        for (int j = 0; j < openUrls.size(); j++) {
            if (url.contains(openUrls.get(j))) {
                try {
                    if (!TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns after the first match whether or not an app could open the link.
                return;
            }
        }

        // Checked here as well as inside showHijackDialog; both read the same preference.
        if (SpUtils.getInstance().getBoolean("isShowHijack", true)) {
            //提示网站被劫持
            showHijackDialog(url);
        }
    }


    /**
     * Stores share info sent by the page; empty fields keep the empty-string form and are filled
     * later by prepareShareDialog.
     */
    public void onEvent(QfH5_SetShareInfoEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // Concatenating with an empty string turns a null value into text instead of a null field.
        shareTitle = "" + event.getTitle();
        shareImageUrl = "" + event.getImageUrl();
        shareLink = "" + event.getLink();
        shareDesc = "" + event.getDesc();


        // Records which bridge sent the info; share results go back only for the newer one.
        isNewJs = event.isFromNewJs();
        shareFunctionName = event.getFunctionName();
        // A direct link that is empty, "null" or "undefined" is treated as missing.
        if (!TextUtils.isEmpty(event.getDirect()) && !event.getDirect().equals("null")
                && !event.getDirect().equals("undefined")) {
            shareDirect = event.getDirect();
        } else {
            // Fallback jump target: the deep link if the screen was opened by one, else the
            // current URL.
            shareDirect = getIntent().getData() != null ? getIntent().getData().toString() : url;//给个默认跳转地址
        }


        // Type and WeChat parameters go into the share entities; loadUrlOrData resets them on the
        // next load.
        shareType = event.getShareType();
        wxParams = event.getWxParams();
        LogUtils.debug("QfH5_SetShareInfoEvent", "shareTitle: " + shareTitle + "; shareImageUrl: " + shareImageUrl +
                "; shareLink: " + shareLink + "; fromNewJs: " + isNewJs + "; shareFunctionName: " +
                shareFunctionName + "; \ndirect: " + shareDirect + "; \nshareType: " + shareType + "; \nwxParams: " + wxParams);
    }

    /**
     * Created on first status check and reused.
     */
    public ClassifyService<ClassifyInfoStatus> infoStatusRequest;

    /**
     * Checks whether the info is still live before acting: expired (-1) or removed (-2) shows a
     * toast, otherwise action 1 edits, 2 opens the manage panel and 3 toggles collect.
     */
    public final void checkInfoStatus(final int action) {
        if (infoStatusRequest == null) {
            infoStatusRequest = new ClassifyService<>();
        }

        infoStatusRequest.getInfoStatus(classifyId, new QfCallback<ClassifyInfoStatus>() {
            @Override
            public void onSuccess(ClassifyInfoStatus resultEntity) {
                super.onSuccess(resultEntity);
                // A non-zero ret or missing data ends the check silently, so the action does not
                // run.
                if (resultEntity.getRet() == 0 && resultEntity.getData() != null) {
                    int status = resultEntity.getData().getStatus();
                    // Both blocked states use the same message template filled with a state word.
                    if (status == -1 || status == -2) {

                        // -1 selects the expired word, while -2 selects the removed word.
                        String statusMsg = status == -1 ? "已过期" : "已下架";
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.content_out_time_msg, statusMsg), Toast.LENGTH_LONG).show();
                    } else {
                        // Unknown action values fall through without doing anything.
                        if (action == 1) {
                            showEditDialog(classifyId);
                        } else if (action == 2) {
                            reloadBottomData();
                        } else if (action == 3) {
                            requestCollect(classifyId);
                        }
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
            }
        });
    }

    /**
     * Reports a cancelled address pick as id 0 with status 0.
     */
    public void onEvent(AddressCancelEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", 0);
        FunctionCallback.callBack(webView, 0, jsonObject.toString(), event.getFunctionName());
    }

    /**
     * Returns a scan result to the page, or an error with status 2 when the content equals a fixed
     * marker string.
     */
    public void onEvent(CaptureEvent event) {
        LogUtils.debug("onCaptureEvent", "收到了onCaptureEvent" + event.getContent());
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        // Any content other than the marker counts as a real scan result.
        if (!event.getContent().equals("qianfan##1024")) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", event.getContent());
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "取消了扫一扫");
            FunctionCallback.callBack(webView, 2, jsonObject.toString(), event.getFunctionName());
        }
    }


    /**
     * @param showLoading 是否显示加载的dialog
     */
    public final void loadBottomInfo(final boolean showLoading) {
        // Fetches bottom data, then shows the bottom dialog when showLoading is true or refreshes
        // an already open one when it is false; the loading dialog, if shown, is closed in both
        // outcomes.
        if (showLoading) {
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(mContext);
            }
            loadingDialog.setMessage("正在加载中");
            loadingDialog.show();
        }


        // Uses its own request object, separate from bottomRequest in loadBottomData.
        if (bottomDataRequest == null) {
            bottomDataRequest = new ClassifyService<>();
        }
        bottomDataRequest.getBottomData(categoryId, subCategoryId, classifyId, new QfCallback<ClassifyBottomDataEntity>() {
            @Override
            public void onSuccess(ClassifyBottomDataEntity resultEntity) {
                super.onSuccess(resultEntity);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Failed or empty responses only close the loading dialog.
                if (resultEntity.getRet() == 0 && resultEntity.getData() != null) {
                    if (bottomDialog == null) {
                        bottomDialog = new ClassifyBottomDialog();
                    }
                    // The dialog is attached to the current top activity, which may be another
                    // screen by the time the response arrives; the cast assumes it is a
                    // FragmentActivity.
                    if (ActivityStackUtils.getTopActivity() != null) {
                        // The info id is written into the data so that the dialog acts on this
                        // info.
                        resultEntity.getData().setInfo_id(classifyId);
                        // show opens the dialog; refresh updates one already on screen.
                        if (showLoading) {
                            bottomDialog.show(((FragmentActivity) ActivityStackUtils.getTopActivity()).getSupportFragmentManager(), resultEntity.getData());
                        } else {
                            bottomDialog.refresh(((FragmentActivity) ActivityStackUtils.getTopActivity()).getSupportFragmentManager(), resultEntity.getData());
                        }

                    }
                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reports the phone-binding result: success sends the user's profile and reloads the page,
     * failure sends an error with status 0.
     */
    public void onEvent(QfH5_JumpBindMobileEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The payload carries uid, user name, avatar, device id and phone, all as strings.
        if (event.isSuccess()) {
            LogUtils.debug("QfH5_JumpBindMobileEvent", "bind success");
            String uid = UserDataUtils.getInstance().getUid() + "";
            String name = UserDataUtils.getInstance().getUserName() + "";
            String face = UserDataUtils.getInstance().getFaceUrl() + "";
            String deviceid = DeviceUtils.getDeviceId() + "";
            String phone = UserDataUtils.getInstance().getPhone() + "";


            jsonObject.put("uid", uid);
            jsonObject.put("etUserName", name);
            jsonObject.put("face", face);
            jsonObject.put("deviceid", deviceid);
            jsonObject.put("phone", phone);

            FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());
            // The reload uses the page currently shown rather than the starting URL.
            if (!StringUtils.isEmpty(webView.getUrl())) {
                url = webView.getUrl();
            }
            // Reloading lets the page pick up the new account state.
            loadDetail();
        } else {
            // Failure sends a fixed error message.
            jsonObject.put("error", "绑定手机失败");
            FunctionCallback.callBack(webView, 0, jsonObject.toString(), event.getFunctionName());
            LogUtils.debug("QfH5_JumpBindMobileEvent", "bind fail");
        }
    }


    /**
     * Shares the page: with showShareDialog true it opens the share dialog, otherwise it shares
     * straight to the platform code given (1 to 5 for services, 6 to copy the link, anything else
     * does nothing).
     */
    public final void shareContent(boolean showShareDialog, int platform) {
        // Always runs first, so the share fields are filled and shareDialog exists before it is
        // used below.
        prepareShareDialog();

        // The local entity carries the data for collect, report and promote items.
        LocalShareEntity localShareEntity = new LocalShareEntity(classifyId + "", "" + shareLink, shareStyle,
                0, shareRank, shareLevel, "", collectStatus, publisherUid, false, false, shareWord);

        // Report type 1 with the info id and publisher uid lets a report point at this info.
        localShareEntity.setReportType(1);
        localShareEntity.setReportBelongId(classifyId);
        localShareEntity.setReportUid(publisherUid);

        // The share entity also carries the page URL, share word and WeChat parameters.
        ShareEntity shareEntity = new ShareEntity(classifyId + "", shareTitle, shareLink, shareDesc,
                shareImageUrl, shareStyle, shareRank, shareLevel, shareType, shareDirect, webView.getUrl(), shareWord, wxParams);
        // Closes any dialog still open before showing the new one.
        if (shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        // Dialog path: the user picks the platform inside the dialog.
        if (showShareDialog) {
            shareDialog.show(shareEntity, localShareEntity, shareBitmap);
        } else {
            // Direct path: ShareUtils receives the same share fields, each forced to a string.
            ShareUtils shareUtil = new ShareUtils(mContext, classifyId + "", "" + shareTitle, "" + shareLink, "" + shareDesc, "" + shareImageUrl, shareStyle, shareType, wxParams, shareWord);

            // prepareShareDialog already captured the bitmap, so this check only applies if it
            // came out null.
            if (shareBitmap == null) {
                shareBitmap = ImageUtils.captureView(rel_root);
            }
            shareUtil.setBitmap(shareBitmap);

            // Platform codes: 1 QQ, 2 QZone, 3 WeChat, 4 WeChat Moments, 5 Weibo, 6 copy link.
            switch (platform) {
                case 1:
                    shareUtil.shareToQQ();
                    break;
                case 2:
                    shareUtil.shareToQZone();
                    break;
                case 3:
                    shareUtil.shareToWechat();
                    break;
                case 4:
                    shareUtil.shareToWechatMoments();
                    break;
                case 5:
                    shareUtil.shareToWeibo();
                    break;
                case 6:
                    // Copying the link uses the shorter constructor without rank, level, page URL
                    // or WeChat parameters.
                    ShareEntity linkShareEntity = new ShareEntity(classifyId + "", "" + shareTitle, "" + shareLink, "" + shareDesc,
                            "" + shareImageUrl, shareStyle, shareType, shareDirect
                    );
                    IntentUtils.copyShareLink(mContext, linkShareEntity);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Reports a cancelled forum post with status 0, but only after a page has asked to post.
     */
    public void onEvent(QfH5_JumpPostThread_CancelEvent event) {//跳入发帖
        try {
            // The saved name only gates the reply; the callback name used is the one carried by
            // the event.
            if (TextUtils.isEmpty(uploadForumCallback)) {
                return;
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "取消发布帖子");
            FunctionCallback.callBack(webView, 0, jsonObject.toString(), event.getFunctionName());
            LogUtils.debug("QfH5_JumpPostThread_CancelEvent", "取消发布帖子");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback name saved by JumpPostThreadEvent for the forum post result events.
     */
    public String uploadForumCallback;

    /**
     * Saves the page's callback name for the forum post result events.
     */
    public void onEvent(JumpPostThreadEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        uploadForumCallback = event.getFunctionName();
    }

    /**
     * Callback name saved by JumpPublishPaiEvent for the other post type.
     */
    public String uploadPaiCallback;

    /**
     * Reports a published forum post with thread id, forum id, title and uid, all as strings; not
     * filtered by tag.
     */
    public void onEvent(UploadPublishForumSuccessEvent event) {
        if (TextUtils.isEmpty(uploadForumCallback)) {
            return;
        }
        String tid = event.getTid() + "";
        String fid = event.getFid() + "";
        String title = event.getTitle() + "";
        String uid = UserDataUtils.getInstance().getUid() + "";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tid", tid);
        jsonObject.put("fid", fid);
        jsonObject.put("title", title);
        jsonObject.put("uid", uid);
        FunctionCallback.callBack(webView, 1, jsonObject.toString(), uploadForumCallback);
        LogUtils.debug("UploadPublishForumSuccessEvent", "webview帖子发布成功");


    }

    /**
     * Reports a failed forum post with status 2 to the saved callback.
     */
    public void onEvent(UploadForumFailedEvent event) {
        if (TextUtils.isEmpty(uploadForumCallback)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("error", "帖子发布失败");
        // Status 2 here differs from the status 0 used by the other post type's failure.
        FunctionCallback.callBack(webView, 2, jsonObject.toString(), uploadForumCallback);
        LogUtils.debug("UploadForumFailedEvent", "帖子发布失败");
    }


    /**
     * Reports a gift result: status 1 sends order id, gift name and count, anything else sends an
     * empty object with status 0.
     */
    public void onEvent(GiftSendEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // Only status 1 counts as success.
        if (event.getStatus() == 1) {
            jsonObject.put("order_id", event.getOrderId());
            jsonObject.put("name", event.getGift().getGiftName());
            jsonObject.put("num", event.getGift().getGiftCount());
            FunctionCallback.callBack(webView, 1, jsonObject.toString(), event.getFunctionName());
            LogUtils.debug("赠送礼物成功");
        } else {
            // The failure reply has no error text, only the empty object.
            FunctionCallback.callBack(webView, 0, jsonObject.toString(), event.getFunctionName());
            LogUtils.debug("赠送礼物失败");
        }

    }

    /**
     * Closes the screen at the page's request, first posting the function callback if one was
     * passed in.
     */
    public void onEvent(QfH5_CloseWebviewEvent event) {
        if (!webviewTag.equals(event.getTag())) {
            return;
        }
        if (!StringUtils.isEmpty(functionName)) {
            MyApplication.getBus()
                    .post(new NewFunctionCallbackEvent(functionName));
        }
        finish();
    }


    /**
     * Passes an upload result with its status and data straight through to the named callback.
     */
    public void onEvent(JsUploadEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("webview", "收到JsUploadEvent==》" + event.getFunctionName());
        // Data is sent as given, with no extra JSON wrapping.
        FunctionCallback.callBack(webView, event.getStatus(), event.getData(), event.getFunctionName());

    }

    /**
     * Turns a page upload request into an intent and hands it to JsUploadUtils, the same helper
     * that handles result code 6321.
     */
    public void onEvent(JsUploadRequestEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        // Extras carry the upload type, callback name, options, this screen's tag and the video
        // path, and mark the request as coming from JS.
        Intent intent = new Intent();
        intent.putExtra("JSTYPE", event.getType());
        intent.putExtra("JSCALLBACKNAME", event.getFunctionName() + "");
        intent.putExtra("JsUploadOptions", event.getOptions());
        intent.putExtra("WEBVIEW_TAG", event.getTag());
        intent.putExtra("VIDEOPATH", event.getVideoPath());
        intent.putExtra("ISFROMJS", true);
        // The intent is not started; it only carries the parameters into the helper.
        JsUploadUtils.handleIntent(this, intent);

    }

    /**
     * Saves the share word and confirms with status 1, or rejects an empty word with status 2.
     */
    public void onEvent(QfH5_SetShareWordEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("webview", "收到QfH5_SetShareWordEvent==》" + event.getShareWord() + "\nJsCallbackName==>" + event.getFunctionName());
        shareWord = event.getShareWord();
        String jsCallbackName = event.getFunctionName();
        // An empty word is still saved, replacing any earlier one.
        if (!TextUtils.isEmpty(shareWord)) {
            FunctionCallback.callBack(webView, 1, "", jsCallbackName);
        } else {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "口令不能为空哦");
            FunctionCallback.callBack(webView, 2, jsonObject.toString(), jsCallbackName);
        }

    }


    /**
     * Receives the info's ids, owner, level, rank and collect data from the page, enables the
     * collect button, draws its icon and loads the bottom data that sharing needs.
     */
    public void onEvent(ClassifyDetailEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("webview", "ClassifyDetailEvent==》");

        // These values drive collect, sharing and the owner-only dialog items.
        publisherUid = event.getUid();
        classifyId = event.getInfoId();
        collectStatus = event.getCollectStatus();
        shareLevel = event.getLevel();
        categoryId = event.getCategoryId();
        subCategoryId = event.getSubCategoryId();
        shareRank = event.getRank();
        collectCount = event.getCollectCount();
        // The collect button stays disabled until these values arrive.
        imv_collect.setEnabled(true);

        // The icon matches the collect state; loadBottomData is then called and sets isShareReady
        // when it succeeds.
        if (collectStatus == 1) {
            imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext,
                    R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(mContext)));
        } else {
            imv_collect.setImageDrawable(DrawableUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.ic_forum_collection_unselected),
                    ContextCompat.getColor(mContext, R.color.color_666666)));
        }


        //刷新底部栏信息
        loadBottomData();
    }

    /**
     * Lets the page close the loading view once it has rendered.
     */
    public void onEvent(HideLoadingEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        if (loadingView != null) {
            loadingView.dismissLoadingView();
        }
    }

    /**
     * Runs manage actions from the bottom dialog: 1 asks to use a refresh, 2 marks the info sold,
     * 3 takes it down, 4 confirms a finished refresh; it is not filtered by tag.
     */
    public void onEvent(ClassifyManageEvent event) {
        // A null event is ignored.
        if (event == null) {
            return;
        }
        switch (event.getType()) {
            // Type 1 uses a separate refresh dialog; confirming calls requestRefresh with
            // needRefreshList false.
            case 1:

                // Created once and reused for later refresh prompts.
                if (refreshDialog == null) {
                    refreshDialog = new RefreshConfirmDialog(this);
                }

                // The prompt asks the user to confirm spending one refresh.
                refreshDialog.show("确定要使用1次刷新？", "确定", "取消");
                // The event is captured by the listener, so confirm acts on the info in this
                // event.
                refreshDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshDialog.dismiss();
                        requestRefresh(event.getInfoId(), event.getLevel(), false);
                    }
                });
                refreshDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshDialog.dismiss();
                    }
                });
                break;

            case 2://成交
                // Types 2 to 4 reuse confirmDialog and replace its button listeners each time.
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog(this);
                }
                confirmDialog.show("确定此信息已成交？", "成交后，内容状态将被更新，其他用户仍然可见",
                        "确定", "取消");

                // Confirming sold sends the request for the event's info id.
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        confirmDialog.dismiss();
                        requestSold(event.getInfoId(), event.getLevel());
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                break;

            case 3://下架
                // Take-down cannot be undone, as the prompt text says.
                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog(this);
                }
                confirmDialog.show("确定要下架信息？", "一旦下架，该内容将不再显示在此分类下，所有用户均不可见且不允许再次上架", "确定", "取消");

                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        confirmDialog.dismiss();
                        requestTakedown(event.getInfoId(), event.getLevel());
                    }
                });
                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                break;
            case 4://刷新成功

                if (confirmDialog == null) {
                    confirmDialog = new CustomDialog(this);
                }
                // Type 4 has only one button, so only the confirm listener is set.
                confirmDialog.show("刷新成功", "内容已移至“显示中”", "知道了");

                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        confirmDialog.dismiss();
                    }
                });
                break;
        }

    }


    /**
     * Marks the info sold: shows the loading dialog, sends the request, closes the dialog on any
     * result and shows a toast only for ret 0.
     */
    public final void requestSold(int infoId, int level) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage("正在加载中");
        loadingDialog.show();
        // Shares classifyRequest with requestTakedown.
        if (classifyRequest == null) {
            classifyRequest = new ClassifyService<>();
        }
        classifyRequest.markSold(infoId, new QfCallback<MyClassifyResultEntity>() {
            @Override
            public void onSuccess(MyClassifyResultEntity resultEntity) {
                super.onSuccess(resultEntity);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A non-zero ret closes the dialog without a message.
                if (resultEntity.getRet() == 0) {
                    Toast.makeText(mContext, "已成交", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Spends one refresh on the info; the same loading and toast pattern as requestSold.
     */
    public final void requestRefresh(int infoId, int level, final boolean needRefreshList) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage("正在加载中");
        loadingDialog.show();

        if (refreshRequest == null) {
            refreshRequest = new ClassifyService<>();
        }
        // Uses its own request object that returns a string entity.
        refreshRequest.refreshInfo(infoId, new QfCallback<BaseStringEntity>() {
            @Override
            public void onSuccess(BaseStringEntity resultEntity) {
                super.onSuccess(resultEntity);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (resultEntity.getRet() == 0) {
                    Toast.makeText(mContext, "刷新成功", Toast.LENGTH_LONG).show();

                }

            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Takes the info down with the same loading and toast pattern.
     */
    public final void requestTakedown(int infoId, int level) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage("正在加载中");
        loadingDialog.show();

        if (classifyRequest == null) {
            classifyRequest = new ClassifyService<>();
        }
        classifyRequest.takeDown(infoId, new QfCallback<MyClassifyResultEntity>() {
            @Override
            public void onSuccess(MyClassifyResultEntity resultEntity) {
                super.onSuccess(resultEntity);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (resultEntity.getRet() == 0) {
                    Toast.makeText(mContext, "已下架", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onError(Request request, Exception e, int errorCode) {
                super.onError(request, e, errorCode);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Hides or shows the share items of an existing share dialog; with no dialog built yet nothing
     * changes.
     */
    public void onEvent(QfH5_SetSharableEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("webviewActivity", "QfH5_SetSharableEvent===>hide:" + event.getHide());
        // hide 1 hides the items, any other value shows them.
        if (event.getHide() == 1) {
            LogUtils.debug("webviewActivity", "QfH5_SetSharableEvent===>hide");
            // Only a dialog already built by prepareShareDialog is affected.
            if (shareDialog != null) {
                shareDialog.setShareHidden(true);
            }
        } else {
            LogUtils.debug("webviewActivity", "QfH5_SetSharableEvent===>show");
            if (shareDialog != null) {
                shareDialog.setShareHidden(false);
            }
        }
    }

    /**
     * Same pattern for the open-in-browser item of the share dialog.
     */
    public void onEvent(QfH5_SetOutOpenEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("webviewActivity", "QfH5_SetOutOpenEvent===>hide:" + event.getHide());
        if (event.getHide() == 1) {
            LogUtils.debug("webviewActivity", "QfH5_SetOutOpenEvent===>hide");
            if (shareDialog != null) {
                shareDialog.setOutOpenHidden(true);
            }
        } else {
            LogUtils.debug("webviewActivity", "QfH5_SetOutOpenEvent===>show");
            if (shareDialog != null) {
                shareDialog.setOutOpenHidden(false);
            }
        }
    }

    /**
     * Opens the share dialog at the page's request; errors are caught so a bad call cannot crash
     * the screen.
     */
    public void onEvent(QfH5_OpenShareDialogEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        try {
            shareContent(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shares straight to the platform code chosen by the page, without the dialog.
     */
    public void onEvent(QfH5_OpenShareEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("webviewActivity", "QfH5_OpenShareEvent===>platform: " + event.getPlatform());
        shareContent(false, event.getPlatform());
    }

    /**
     * Only type 1 is handled: hide value 1 hides the share button and any other value shows it.
     */
    public void onEvent(QfH5_HideMenuEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("webview", "hideMenuEvent===>>hideMenu_value: " + event.getHideValue());
        // Other menu types are ignored here.
        if (event.getType() == 1) {
            if (event.getHideValue() == 1) {
                icon_share.setVisibility(View.GONE);
            } else {
                icon_share.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sets the toolbar title from the page: a URL seen for the first time gets a stored entry
     * right away, while a known URL shows its stored title.
     */
    public void onEvent(QfH5_SetTitleEvent event) {
        LogUtils.debug("onReceivedTitle", "收到QfH5_SetTitleEvent==》" + event.getTitle());
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        try {
            // The URL is read now, so the title is tied to the page shown when the event arrives.
            int i = findWebviewTitleIndex("" + webView.getUrl());
            // No entry yet: the title is shown and stored at once, and the waiting title is
            // cleared so that onPageFinishedHandle does not store it again.
            if (i < 0) {
                LogUtils.debug("onReceivedTitle", "当前url未存储相关数据");
                try {

                    // The empty-string prefix turns a null title into text.
                    pendingJsTitle = "" + event.getTitle();

                    pageTitle = pendingJsTitle;

                    tv_title.setText(pendingJsTitle + "");

                    // The new entry keeps the same text as both page title and display title.
                    WebviewTitleEntity titleEntity = new WebviewTitleEntity();
                    titleEntity.setJsTitle(pendingJsTitle);
                    titleEntity.setTitle(pageTitle);
                    titleEntity.setUrl("" + webView.getUrl());
                    webviewTitles.add(titleEntity);
                    // Cleared because the title is already stored.
                    pendingJsTitle = "";
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                // For a known URL the new title waits for the next page finish unless it equals
                // the stored one.
                pendingJsTitle = "" + event.getTitle();
                WebviewTitleEntity entity = webviewTitles.get(i);
                LogUtils.debug("onReceivedTitle", "当前ur已经存储了相关数据==>url==>" + webView.getUrl().toString() + "  jstitle==>" + entity.getTitle());
                // A title equal to the stored one is not kept waiting, since it adds nothing.
                if (pendingJsTitle.equals("" + entity.getJsTitle())) {
                    pendingJsTitle = "";
                }
                // The stored page title wins, then the stored plain title, and then a generic
                // "Detail" text.
                if (entity != null && !StringUtils.isEmpty(entity.getJsTitle())) {
                    if (tv_title != null) {
                        pageTitle = entity.getJsTitle() + "";
                        tv_title.setText(pageTitle + "");
                    }
                } else if (entity != null && !StringUtils.isEmpty(entity.getTitle())) {
                    pageTitle = entity.getTitle() + "";
                    tv_title.setText(entity.getTitle() + "");
                } else {
                    // Fallback when the entry holds neither title.
                    pageTitle = "详情";
                    tv_title.setText("详情");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tells the page that sharing succeeded, with the share type, 500 ms later; only when a share
     * callback name exists and the info came from the newer bridge.
     */
    public void onEvent(QfH5_ShareSuccessEvent event) {
        // With no callback name no page asked for share results.
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }
        if (webView != null) {
            // Posted on the WebView, so it runs on the UI thread after the delay.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        LogUtils.debug("webviewActivity", "QfH5_ShareSuccessEvent===>type: " + event.getType());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", event.getType());
                        // Old-bridge share info gets no reply.
                        if (isNewJs) {
                            FunctionCallback.callBack(webView, 1, jsonObject.toString(), shareFunctionName);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 500);

        }

    }

    /**
     * Reports share failure with the reason and status 0 under the same conditions and delay.
     */
    public void onEvent(QfH5_ShareFailedEvent event) {
        if (StringUtils.isEmpty(shareFunctionName)) {
            return;
        }
        if (webView != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug("webviewActivity", "QfH5_ShareFailedEvent===>failedReason: " + event.getFailedReason());
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("error", "" + event.getFailedReason());
                    if (isNewJs) {
                        FunctionCallback.callBack(webView, 0, jsonObject.toString(), shareFunctionName);
                    }
                }
            }, 500);


        }
    }

    /**
     * Reloads the current page after any login, so that it picks up the new session; not filtered
     * by tag.
     */
    public void onEvent(LoginEvent event) {
        LogUtils.debug("onEvent", "收到LoginEvent");
        if (webView != null) {
            if (!StringUtils.isEmpty(webView.getUrl())) {
                url = webView.getUrl();
            }
            // reload repeats the current page; url is updated first so that later loads use the
            // same page.
            webView.reload();
        }
    }

    /**
     * Re-fetches the view info and reloads the page; the callback name is cleared so the page must
     * ask again with ClassifyCallbackEvent before callBackClassify sends anything.
     */
    public void onEvent(RefreshDetailEvent event) {
        LogUtils.debug("onEvent", "收到RefreshDetailEvent");
        // Clearing the flag stops callBackClassify from sending the old detail before the new one
        // arrives.
        isDetailLoaded = false;
        callbackFunctionName = null;
        // Only the detail is fetched again; the index already loaded is kept.
        loadWapDetail();
        if (webView != null) {
            if (!StringUtils.isEmpty(webView.getUrl())) {
                url = webView.getUrl();
            }
            // Runs only when the WebView exists.
            loadDetail();
        }
    }

    /**
     * Reports a failed login to the page when the user is still logged out and a callback name was
     * given.
     */
    public void onEvent(WebviewLoginEvent event) {
        if (!event.getTag().equals(webviewTag)) {
            return;
        }
        LogUtils.debug("onEvent", "收到WebviewLoginEvent");
        // A logged-in user gets no reply here.
        if (webView != null && !UserDataUtils.getInstance().isLogin() && !TextUtils.isEmpty(event.getFunctionName())) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("error", "登录失败");
            FunctionCallback.callBack(webView, 0, jsonObject.toString(), "" + event.getFunctionName());
        }
    }

    /**
     * Saves the location callback and starts locating without checking permission.
     */
    public void onEvent(StartLocationEvent event) {
        try {
            if (!event.getTag().equals(webviewTag)) {
                return;
            }
            locationCallback = event.getFunctionName();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Registering before start means the first fix reaches locationListener.
        locationManager.registerListener(locationListener);
        locationManager.start();
    }

    /**
     * Like StartLocationEvent, but locating starts only when location permission is already
     * granted; without it nothing is sent.
     */
    public void onEvent(GetLocationEvent event) {
        if (!event.getTag().equals(webviewTag)) {

            return;
        }
        // Without permission the event is dropped and no callback is sent.
        if (PermissionUtils.hasLocationPermission(this)) {
            try {
                locationCallback = event.getFunctionName();
            } catch (Exception e) {
                Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show();
                return;
            }
            locationManager.registerListener(locationListener);
            locationManager.start();
        }

    }

    /**
     * Sends the red packet list as JSON with status 0; not filtered by tag.
     */
    public void onEvent(RedPacketJsEvent event) {
        try {
            List<RedPacketJsEntity> list = event.getRedPacketList();
            // JSON.toJSON converts the entity list into a JSON array before it is turned into
            // text.
            FunctionCallback.callBack(webView, 0, JSON.toJSON(list).toString(), event.getFunctionName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the page's callback name and tries callBackClassify, which sends only if both wap
     * responses are already in.
     */
    public void onEvent(ClassifyCallbackEvent event) {
        if (event != null && !event.getTag().equals(webviewTag)) {
            return;
        }
        // If the data is not in yet, the later wap response triggers the callback using this saved
        // name.
        callbackFunctionName = event.getFunctionName();
        callBackClassify();
    }

    /**
     * Receives location fixes; on a usable fix it stops locating and sends {data, ret} to the
     * page's callback through uiHandler.
     */
    public BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Null fixes and server-error fixes are ignored completely, so the page gets no reply
            // for them and locating keeps running.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("time : ");
                sb.append(location.getTime());
                sb.append("\nlocType : ");// 定位类型
                sb.append(location.getLocType());
                sb.append("\nlocType description : ");// 对应的定位类型说明
                sb.append(location.getLocTypeDescription());
                sb.append("\nlatitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlontitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : ");// 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());
                sb.append("\nStreet : ");// 街道
                sb.append(location.getStreet());
                sb.append("\naddr : ");// 地址信息
                sb.append(location.getAddrStr());
                sb.append("\nUserIndoorState: ");// 用户室内外判断结果
                sb.append(location.getUserIndoorState());
                sb.append("\nDirection(not all devices have value): ");
                sb.append(location.getDirection());// 方向
                sb.append("\nlocationdescribe: ");
                sb.append(location.getLocationDescribe());// 位置语义化信息
                sb.append("\nPoi: ");// POI信息
                if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                    for (int i = 0; i < location.getPoiList().size(); i++) {
                        sb.append(location.getPoiList().get(i).getName() + ";");
                    }
                }
                if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                    sb.append("\nspeed : ");
                    sb.append(location.getSpeed());// 速度
                    sb.append("\nsatellite : ");
                    sb.append(location.getSatelliteNumber());// 卫星数目
                    sb.append("\nheight : ");
                    sb.append(location.getAltitude());// 海拔高度
                    sb.append("\ngps status : ");
                    sb.append(location.getGpsAccuracyStatus());// gps质量判断
                    sb.append("\ndescribe : ");
                    sb.append("gps定位成功");
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                    if (location.hasAltitude()) {// 如果有海拔高度
                        sb.append("\nheight : ");
                        sb.append(location.getAltitude());
                    }
                    sb.append("\noperationers : ");// 运营商信息
                    sb.append(location.getOperators());
                    sb.append("\ndescribe : ");
                    sb.append("网络定位成功");
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                    sb.append("\ndescribe : ");
                    sb.append("离线定位成功，离线定位结果也是有效的");
                } else if (location.getLocType() == BDLocation.TypeServerError) {
                    sb.append("\ndescribe : ");
                    sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    sb.append("\ndescribe : ");
                    sb.append("网络不同导致定位失败，请检查网络是否通畅");
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    sb.append("\ndescribe : ");
                    sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                }

                // Stopping after the first accepted fix makes each request a single shot.
                if (locationManager != null) {
                    locationManager.stop();
                }


                JSONObject object = new JSONObject();
                JSONObject data = new JSONObject();

                // Longitude equal to Double.MIN_VALUE or exactly 0.0 counts as failure: ret "0"
                // with empty data and a toast.
                if (location.getLongitude() == Double.MIN_VALUE || location.getLongitude() == 0.0) {
                    object.put("data", data);
                    object.put("ret", "0");
                    Toast.makeText(mContext, "定位失败", Toast.LENGTH_SHORT).show();
                } else {
                    data.put("lat", location.getLatitude() + "");
                    data.put("lon", location.getLongitude() + "");
                    data.put("address", location.getAddress() + "");

                    object.put("data", data);
                    object.put("ret", "1");
                }

                // Without a saved callback name the result is dropped.
                if (locationCallback != null) {
                    // Example: callback "cb" with lat 30.1 and lon 120.2 gives
                    // javascript:QF.cb({"data":{"lat":"30.1","lon":"120.2","address":"..."},"ret":"1"}).
                    String locationUrl = "javascript:QF." + locationCallback + "(" + object.toString() + ")";
                    LogUtils.debug("webview_getLocation", "location url: " + locationUrl);
                    Message message = new Message();
                    message.what = 3;
                    message.obj = locationUrl;
                    // Message code 3 is the only one uiHandler loads; the 300 ms delay comes
                    // before the call reaches the page.
                    uiHandler.sendMessageDelayed(message, 300);
                }

            }
        }
    };

}
