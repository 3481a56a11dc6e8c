/*
 * An immutable description of what a share sends: title, link, description and image, plus style,
 * rank, level, share type, direct, the web view's url, a share word and an optional WeChat mini
 * program. The full constructor sets every field, and the short one fills the rest with defaults.
 */
package net.duohuo.magapp.sqljl.entity.webview;

import net.duohuo.magapp.sqljl.entity.WxParams;

/**
 * What is shared: the page's title, link, description and image.
 */
public class ShareEntity {
    public final String shareId;
    public final String title;
    public final String link;
    public final String desc;
    public final String imageUrl;
    public final int style;
    public final int rank;
    public final int level;
    public final int shareType;
    public final String direct;
    public final String webviewUrl;
    public final String shareWord;
    public final WxParams wxParams;

    public ShareEntity(String shareId, String title, String link, String desc, String imageUrl, int style, int rank,
                       int level, int shareType, String direct, String webviewUrl, String shareWord, WxParams wxParams) {
        this.shareId = shareId;
        this.title = title;
        this.link = link;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.style = style;
        this.rank = rank;
        this.level = level;
        this.shareType = shareType;
        this.direct = direct;
        this.webviewUrl = webviewUrl;
        this.shareWord = shareWord;
        this.wxParams = wxParams;
    }

    /**
     * Short form: rank and level become 0, webviewUrl reuses link, and shareWord and wxParams are
     * null.
     */
    public ShareEntity(String shareId, String title, String link, String desc, String imageUrl, int style,
                       int shareType, String direct) {
        this(shareId, title, link, desc, imageUrl, style, 0, 0, shareType, direct, link, null, null);
    }
}
