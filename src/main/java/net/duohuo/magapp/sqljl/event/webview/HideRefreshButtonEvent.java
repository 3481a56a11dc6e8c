package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page hides (1) or shows the top refresh button.
 */
public class HideRefreshButtonEvent extends BaseJsEvent {
    private final int hide;

    public HideRefreshButtonEvent(String tag, int hide) {
        super(tag, null);
        this.hide = hide;
    }

    public int getHide() {
        return hide;
    }
}
