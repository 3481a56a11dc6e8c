/*
 * Builds one plain-text ACTION_SEND intent, aimed at a fixed app package, for each share target.
 * It then posts on the app bus: a success event with the platform number once the intent is
 * started, or a failure event naming the app when the package can't take the intent. WeChat and
 * Moments use the same package, so they open the same screen and differ only in the number
 * reported, 3 or 4. Success means only that the share screen opened, not that the user finished
 * sharing.
 */
package net.duohuo.magapp.sqljl.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import net.duohuo.magapp.sqljl.MyApplication;
import net.duohuo.magapp.sqljl.entity.WxParams;
import net.duohuo.magapp.sqljl.event.webview.QfH5_ShareFailedEvent;
import net.duohuo.magapp.sqljl.event.webview.QfH5_ShareSuccessEvent;

/**
 * Hands a share to the platform's app (the platforms are outside services) as text, and posts how it went.
 */
public class ShareUtils {
    private final Context context;
    private final String title;
    private final String link;
    private final String desc;
    private final String shareWord;

    public ShareUtils(Context context, String shareId, String title, String link, String desc, String imageUrl,
                      int style, int shareType, WxParams wxParams, String shareWord) {
        this.context = context;
        this.title = title;
        this.link = link;
        this.desc = desc;
        this.shareWord = shareWord;
    }

    /**
     * A share goes as text: the page's picture is not attached.
     */
    public void setBitmap(Bitmap bitmap) {
    }

    public void shareToQQ() {
        share(1, "com.tencent.mobileqq", "QQ");
    }

    public void shareToQZone() {
        share(2, "com.qzone", "QQ空间");
    }

    public void shareToWechat() {
        share(3, "com.tencent.mm", "微信");
    }

    public void shareToWechatMoments() {
        share(4, "com.tencent.mm", "微信");
    }

    public void shareToWeibo() {
        share(5, "com.sina.weibo", "微博");
    }

    private void share(int platform, String packageName, String appName) {
        // With shareWord "Hi", title T, desc D and link L, the text is "Hi\nT\nD\nL". A shareWord
        // that is null, blank or "null" is left out entirely.
        String text = (StringUtils.isEmpty(shareWord) ? "" : shareWord + "\n") + title + "\n" + desc + "\n" + link;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(packageName)
                .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text);
        // resolveActivity is null when no activity in that package handles a plain-text send, and
        // then nothing is started.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            MyApplication.getBus().post(new QfH5_ShareFailedEvent("没有安装" + appName));
            return;
        }
        context.startActivity(intent);
        MyApplication.getBus().post(new QfH5_ShareSuccessEvent(platform));
    }
}
