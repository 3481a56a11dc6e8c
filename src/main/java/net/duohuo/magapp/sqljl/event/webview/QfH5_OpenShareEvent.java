package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page shares to a platform: 1 QQ, 2 QZone, 3 WeChat, 4 Moments, 5 Weibo, 6 copy link.
 */
public class QfH5_OpenShareEvent extends BaseJsEvent {
    private final int platform;

    public QfH5_OpenShareEvent(String tag, int platform) {
        super(tag, null);
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
