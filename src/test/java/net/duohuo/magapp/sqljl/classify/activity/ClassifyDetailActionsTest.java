package net.duohuo.magapp.sqljl.classify.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.common.db.utils.UserDataUtils;

import java.io.File;
import java.nio.file.Files;

import net.duohuo.magapp.sqljl.R;
import net.duohuo.magapp.sqljl.activity.LoginActivity;
import net.duohuo.magapp.sqljl.entity.home.BaseSettingEntity;
import net.duohuo.magapp.sqljl.util.ConfigProvider;
import net.duohuo.magapp.sqljl.widget.CustomDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class ClassifyDetailActionsTest extends DetailTestBase {

    private JSONObject info(int infoId) {
        // Info ids map onto the store's list from 101 upward: 101 is index 0 and 102 is index 1.
        return (JSONObject) server.store.getJSONArray("infos").get(infoId - 101);
    }

    private void waitForToast(String text) throws Exception {
        // Only the most recent toast is compared. Putting the expected text first keeps a null
        // toast from throwing.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String clipboard() {
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // An empty clipboard reads as "". Concatenating with "" turns the clip's CharSequence into
        // a String.
        return clip == null ? "" : "" + clip.getItemAt(0).getText();
    }

    @Test
    public void collectSignedOutOpensSignIn() throws Exception {
        openInfo();
        pageInfo(7, 101);
        activity.imv_collect.performClick();
        // With no user saved, tapping collect starts LoginActivity instead of sending a request.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectSignedInTogglesTheInfoOnTheServer() throws Exception {
        UserDataUtils.getInstance().saveUser(9, "小王", "", "13800000000");
        openInfo();
        pageInfo(7, 101);
        activity.imv_collect.performClick();
        waitForToast("收藏成功");
        // The icon must switch to the selected collection resource.
        assertEquals(R.mipmap.ic_forum_collection_selected, shadowOf(activity.imv_collect.getDrawable()).getCreatedFromResId());
        // The stored collect value goes to 1 on the first tap and back to 0 on the second.
        assertEquals(1, info(101).getIntValue("collect"));
        activity.imv_collect.performClick();
        waitForToast("取消收藏成功");
        assertEquals(0, info(101).getIntValue("collect"));
    }

    @Test
    public void collectIsRefusedForAnExpiredInfo() throws Exception {
        UserDataUtils.getInstance().saveUser(9, "小王", "", "13800000000");
        openInfo();
        pageInfo(7, 102);
        activity.imv_collect.performClick();
        // For info 102 the server refuses with the expired text, and its collect value stays 0.
        waitForToast("内容已过期，无法操作");
        assertEquals(0, info(102).getIntValue("collect"));
    }

    @Test
    public void shareOffersWhatTheUsersRoleAllows() throws Exception {
        UserDataUtils.getInstance().saveUser(7, "发布者", "", "13800000000");
        openInfo();
        activity.icon_share.performClick();
        // Before pageInfo runs, the share icon only shows a not-loaded toast and opens no dialog.
        assertEquals("数据还没加载完成，请稍后重试~", ShadowToast.getTextOfLatestToast());

        pageInfo(7, 101);
        activity.icon_share.performClick();
        assertTrue(activity.shareDialog.isShowing());
        // With user 7 signed in and pageInfo(7, 101), edit and manage are shown and report is
        // hidden.
        assertTrue(item(activity.shareDialog, "编辑").isShown() && item(activity.shareDialog, "管理").isShown());
        assertFalse(item(activity.shareDialog, "举报").isShown());
        item(activity.shareDialog, "复制链接").performClick();
        assertEquals(PAGE, clipboard());

        pageInfo(8, 101);
        activity.icon_share.performClick();
        // With pageInfo(8, 101) the roles flip: edit and manage are gone, and report works and
        // raises the stored report count.
        assertFalse(item(activity.shareDialog, "编辑").isShown() || item(activity.shareDialog, "管理").isShown());
        item(activity.shareDialog, "举报").performClick();
        waitForToast("举报成功");
        assertEquals(1, info(101).getIntValue("reports"));
    }

    @Test
    public void pageSharesToAPlatformAndHearsHowItWent() throws Exception {
        openInfo();
        page().setShareInfo("{\"title\":\"标题\",\"link\":\"http://localhost/s\"}", "shareCb");
        page().openShare(3);
        // The first openShare(3) reports the error JSON through the QF.shareCb callback that
        // setShareInfo registered.
        waitForJs("QF.shareCb({\"ret\":0,\"data\":{\"error\":\"没有安装微信\"}})");

        // Registering a text ACTION_SEND handler in that package lets the same call succeed. The
        // callback then gets ret 1, and the started intent's EXTRA_TEXT holds the shared link.
        install(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mm"));
        page().openShare(3);
        waitForJs("QF.shareCb({\"ret\":1,\"data\":{\"type\":3}})");
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).contains("http://localhost/s"));
        page().openShare(6);
        // openShare(6) puts the link on the clipboard.
        waitFor(() -> clipboard().equals("http://localhost/s"));
    }

    @Test
    public void editAsksThenOpensTheEditorUnlessTheUserIsBanned() throws Exception {
        UserDataUtils.getInstance().saveUser(7, "发布者", "", "13800000000");
        openInfo();
        pageInfo(7, 101);
        activity.icon_share.performClick();
        item(activity.shareDialog, "编辑").performClick();
        // Edit asks first; only the confirm button starts the editor, with INFO_ID 101.
        waitFor(() -> activity.confirmDialog != null && activity.confirmDialog.isShowing());
        activity.confirmDialog.getConfirmButton().performClick();
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("INFO_ID", 0));

        BaseSettingEntity.DataEntity setting = ConfigProvider.getInstance().getBaseSetting();
        // With banned_status set to 1, edit shows a banned toast and no confirmation.
        setting.banned_status = 1;
        ConfigProvider.getInstance().setBaseSetting(setting);
        activity.icon_share.performClick();
        item(activity.shareDialog, "编辑").performClick();
        assertEquals("您已被禁言，无法编辑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manageRefreshesSellsAndTakesDownAfterConfirming() throws Exception {
        UserDataUtils.getInstance().saveUser(7, "发布者", "", "13800000000");
        openInfo();
        pageInfo(7, 101);
        // A refresh_num of 1 allows exactly one refresh: the first refresh succeeds, and the
        // second reports that none are left.
        info(101).put("refresh_num", 1);
        String[][] actions = {{"刷新", "刷新成功"}, {"刷新", "刷新次数已用完"}, {"成交", "已成交"}, {"下架", "已下架"}};
        for (String[] action : actions) {
            activity.icon_share.performClick();
            item(activity.shareDialog, "管理").performClick();
            waitFor(() -> activity.bottomDialog != null && activity.bottomDialog.getDialog() != null
                    && activity.bottomDialog.getDialog().isShowing());
            item(activity.bottomDialog.getDialog(), action[0]).performClick();
            // Refresh confirms through refreshDialog; the other actions confirm through
            // confirmDialog.
            CustomDialog confirm = action[0].equals("刷新") ? activity.refreshDialog : activity.confirmDialog;
            confirm.getConfirmButton().performClick();
            waitForToast(action[1]);
        }
        assertEquals(0, info(101).getIntValue("refresh_num"));
        // After the sell and take-down steps the stored status ends at -2, and the refresh count
        // is spent.
        assertEquals(-2, info(101).getIntValue("status"));
    }

    @Test
    public void longPressOnAnImageSavesItAndADownloadOpensByIntent() throws Exception {
        byte[] picture = {1, 2, 3};
        // The server will serve these three bytes at upload/pic.jpg.
        server.uploads.put("pic.jpg", picture);
        openInfo();
        // A faked IMAGE_TYPE hit result makes the long-press listener open the save dialog for
        // that URL.
        shadowOf(activity.webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                server.url() + "upload/pic.jpg"));
        shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView);
        Dialog saver = ShadowDialog.getLatestDialog();
        item(saver, "保存图片").performClick();
        waitFor(() -> ("" + ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
        // substring(6) drops the six-character saved-to prefix, leaving the file path. The saved
        // file's bytes must equal the ones served.
        assertArrayEquals(picture, Files.readAllBytes(new File(ShadowToast.getTextOfLatestToast().substring(6)).toPath()));

        Intent download = new Intent(Intent.ACTION_VIEW, Uri.parse(server.url() + "upload/pic.jpg"));
        // A handler for the VIEW intent is registered, so the download listener can start it and
        // the test can read its data.
        install(download);
        shadowOf(activity.webView).getDownloadListener().onDownloadStart(server.url() + "upload/pic.jpg", "", "", "image/jpeg", 3);
        assertEquals(download.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }
}
