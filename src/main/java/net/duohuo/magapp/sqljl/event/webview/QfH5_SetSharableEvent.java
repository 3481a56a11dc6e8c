package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page hides (1) or shows the share targets.
 */
public class QfH5_SetSharableEvent extends BaseJsEvent {
    private final int hide;

    public QfH5_SetSharableEvent(String tag, int hide) {
        super(tag, null);
        this.hide = hide;
    }

    public int getHide() {
        return hide;
    }
}
