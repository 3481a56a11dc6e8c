/*
 * Carries the share settings a page sent: title, image, link, description, direct, share type and
 * an optional WeChat mini program. WebAppInterface.setShareInfo builds it from the page's JSON, so
 * a missing key gives null, or 0 for shareType.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.entity.WxParams;
import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * What sharing the page shares; fromNewJs when the page gave a callback.
 */
public class QfH5_SetShareInfoEvent extends BaseJsEvent {
    private final String title;
    private final String imageUrl;
    private final String link;
    private final String desc;
    private final String direct;
    private final int shareType;
    private final WxParams wxParams;
    /**
     * Set by the caller rather than sent by the page: setShareInfo makes it true only for a
     * non-empty functionName, so a null or empty name gives false.
     */
    private final boolean fromNewJs;

    public QfH5_SetShareInfoEvent(String tag, String functionName, String title, String imageUrl, String link, String desc, String direct, int shareType, WxParams wxParams, boolean fromNewJs) {
        super(tag, functionName);
        this.title = title;
        this.imageUrl = imageUrl;
        this.link = link;
        this.desc = desc;
        this.direct = direct;
        this.shareType = shareType;
        this.wxParams = wxParams;
        this.fromNewJs = fromNewJs;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public String getDesc() {
        return desc;
    }

    public String getDirect() {
        return direct;
    }

    public int getShareType() {
        return shareType;
    }

    public WxParams getWxParams() {
        return wxParams;
    }

    public boolean isFromNewJs() {
        return fromNewJs;
    }
}
