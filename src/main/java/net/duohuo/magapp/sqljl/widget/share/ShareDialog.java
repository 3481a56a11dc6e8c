/*
 * Builder collects one visibility flag per optional item, and build() lays out a row of share
 * targets, then copy-link, open-in-browser, the flagged items and a cancel item. The
 * three-argument show call stores the two entities and must come before any click, because onClick
 * reads from them. Every item uses this dialog as its listener: the click closes the dialog and
 * dispatches on the item's displayed text, and any text not matched falls through to share().
 * Collecting and reporting call ClassifyService, promote and refresh post events on the app bus,
 * and edit and manage go to the OnShareDialogCallBack.
 */
package net.duohuo.magapp.sqljl.widget.share;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.api.ClassifyService;
import net.duohuo.magapp.sqljl.classify.activity.ClassifyDetailActivity;
import net.duohuo.magapp.sqljl.classify.entity.MyClassifyResultEntity;
import net.duohuo.magapp.sqljl.classify.event.ClassifyManageEvent;
import net.duohuo.magapp.sqljl.classify.event.RefreshDetailEvent;
import net.duohuo.magapp.sqljl.entity.webview.LocalShareEntity;
import net.duohuo.magapp.sqljl.entity.webview.ShareEntity;
import net.duohuo.magapp.sqljl.http.QfCallback;
import net.duohuo.magapp.sqljl.util.IntentUtils;
import net.duohuo.magapp.sqljl.util.ShareUtils;
import net.duohuo.magapp.sqljl.widget.callback.OnShareDialogCallBack;

/**
 * The share targets, copy link and "open in browser", then the items the builder shows.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    /**
     * Sets the left-to-right order of the share row. Each label is also a case in share(), so a
     * renamed label must be renamed there too, or a click on it ends up in share()'s default.
     */
    private static final String[] TARGETS = {"QQ", "QQ空间", "微信", "朋友圈", "微博"};

    private final Builder builder;
    private final LinearLayout targets;
    private final TextView outOpen;
    private final TextView collect;
    /**
     * Starts as the no-op base class, so edit, manage and collect clicks work even if no callback
     * is ever set.
     */
    private OnShareDialogCallBack callBack = new OnShareDialogCallBack();
    private ShareEntity shareEntity;
    private LocalShareEntity localShareEntity;

    private ShareDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        targets = new LinearLayout(builder.context);
        for (String target : TARGETS) {
            addItem(targets, target, true);
        }
        layout.addView(targets);
        addItem(layout, "复制链接", true);
        outOpen = addItem(layout, "浏览器打开", true);
        // Only this item is kept in a field, because show() swaps its label between collect and
        // uncollect.
        collect = addItem(layout, "收藏", builder.showCancelCollect);
        addItem(layout, "编辑", builder.showModify);
        addItem(layout, "管理", builder.showManage);
        addItem(layout, "推广", builder.showPromote);
        addItem(layout, "刷新", builder.showRefresh);
        addItem(layout, "举报", builder.showReport);
        addItem(layout, "详情", builder.showDetail);
        addItem(layout, "取消", true);
        setContentView(layout);
    }

    /**
     * Padding is 12 dp converted to pixels. A hidden item is still added with GONE, so it takes no
     * space but can be shown later.
     */
    private TextView addItem(LinearLayout parent, String text, boolean shown) {
        int padding = (int) (12 * getContext().getResources().getDisplayMetrics().density);
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setPadding(padding, padding, padding, padding);
        item.setVisibility(shown ? View.VISIBLE : View.GONE);
        item.setOnClickListener(this);
        parent.addView(item);
        return item;
    }

    public void setOnShareDialogCallBack(OnShareDialogCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Hides or shows the whole row of share targets at once.
     */
    public void setShareHidden(boolean hidden) {
        targets.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setOutOpenHidden(boolean hidden) {
        outOpen.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        this.shareEntity = shareEntity;
        this.localShareEntity = localShareEntity;
        // A collectStatus of 1 shows the uncollect label, and any other value shows the collect
        // label. Both labels reach the same case in onClick.
        collect.setText(localShareEntity.collectStatus == 1 ? "取消收藏" : "收藏");
        show();
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, so every item, cancel included, dismisses it before its action
        // runs.
        dismiss();
        // Dispatch is by the visible label, so these cases must match the texts given to addItem
        // exactly.
        String item = ((TextView) v).getText().toString();
        // Read on every click, share targets and cancel included, so localShareEntity must already
        // be set by show.
        int infoId = localShareEntity.reportBelongId;
        switch (item) {
            case "复制链接":
                IntentUtils.copyShareLink(getContext(), shareEntity);
                break;
            case "浏览器打开":
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareEntity.link)));
                break;
            case "收藏":
            case "取消收藏":
                // Requests the opposite of the current state. For example, collectStatus 1 sends
                // status 0, and on success the toast reads "取消收藏成功". The dialog does not change
                // collectStatus itself; the caller learns the new state through onCollect.
                collect(infoId, localShareEntity.collectStatus == 1 ? 0 : 1);
                break;
            case "编辑":
                callBack.onEdit();
                break;
            case "管理":
                callBack.onManager();
                break;
            case "推广":
                MyApplication.getBus().post(new ClassifyManageEvent(1, infoId, shareEntity.level));
                break;
            case "刷新":
                MyApplication.getBus().post(new RefreshDetailEvent());
                break;
            case "举报":
                report(infoId);
                break;
            case "详情":
                ClassifyDetailActivity.start(getContext(), shareEntity.webviewUrl);
                break;
            case "取消":
                break;
            default:
                // The remaining labels are the TARGETS entries.
                share(item);
                break;
        }
    }

    private void share(String target) {
        // A new ShareUtils is built on every click from the current shareEntity fields.
        ShareUtils shareUtils = new ShareUtils(getContext(), shareEntity.shareId, shareEntity.title, shareEntity.link,
                shareEntity.desc, shareEntity.imageUrl, shareEntity.style, shareEntity.shareType, shareEntity.wxParams,
                shareEntity.shareWord);
        switch (target) {
            case "QQ":
                shareUtils.shareToQQ();
                break;
            case "QQ空间":
                shareUtils.shareToQZone();
                break;
            case "微信":
                shareUtils.shareToWechat();
                break;
            case "朋友圈":
                shareUtils.shareToWechatMoments();
                break;
            default:
                // Takes "微博", the last TARGETS entry, and also any other label that no case
                // matches.
                shareUtils.shareToWeibo();
                break;
        }
    }

    private void collect(int infoId, final int status) {
        new ClassifyService<MyClassifyResultEntity>().collect(infoId, new QfCallback<MyClassifyResultEntity>() {
            @Override
            public void onSuccess(MyClassifyResultEntity response) {
                // Only ret 0 counts as success. Any other ret leaves the screen untouched, with no
                // toast and no callback.
                if (response.getRet() == 0) {
                    callBack.onCollect(status);
                    Toast.makeText(builder.context, status == 1 ? "收藏成功" : "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void report(int infoId) {
        new ClassifyService<MyClassifyResultEntity>().report(infoId, new QfCallback<MyClassifyResultEntity>() {
            @Override
            public void onSuccess(MyClassifyResultEntity response) {
                // On ret 0 the toast shows a fixed success text; otherwise it shows the text the
                // server returned.
                Toast.makeText(builder.context, response.getRet() == 0 ? "举报成功" : response.getText(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Request request, Exception e, int code) {
                // Request or HTTP errors show a fixed failure text instead of the server's
                // message.
                Toast.makeText(builder.context, "举报失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Every flag starts false, so an optional item appears only if its setter is called with true
     * before build().
     */
    public static class Builder {
        private final Context context;
        private boolean showCancelCollect;
        private boolean showModify;
        private boolean showManage;
        private boolean showPromote;
        private boolean showRefresh;
        private boolean showReport;
        private boolean showDetail;

        public Builder(Context context, int style) {
            this.context = context;
        }

        public Builder setShowCancelCollect(boolean show) {
            showCancelCollect = show;
            return this;
        }

        public Builder setShowModify(boolean show) {
            showModify = show;
            return this;
        }

        public Builder setShowManage(boolean show) {
            showManage = show;
            return this;
        }

        public Builder setShowPromote(boolean show) {
            showPromote = show;
            return this;
        }

        public Builder setShowRefresh(boolean show) {
            showRefresh = show;
            return this;
        }

        public Builder setShowReport(boolean show) {
            showReport = show;
            return this;
        }

        public Builder setShowDetail(boolean show) {
            showDetail = show;
            return this;
        }

        /**
         * Each call makes a new dialog from the flags as they stand at that moment; later setter
         * calls do not change dialogs already built.
         */
        public ShareDialog build() {
            return new ShareDialog(this);
        }
    }
}
