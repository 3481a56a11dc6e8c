package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page hides (1) or shows "open in browser".
 */
public class QfH5_SetOutOpenEvent extends BaseJsEvent {
    private final int hide;

    public QfH5_SetOutOpenEvent(String tag, int hide) {
        super(tag, null);
        this.hide = hide;
    }

    public int getHide() {
        return hide;
    }
}
