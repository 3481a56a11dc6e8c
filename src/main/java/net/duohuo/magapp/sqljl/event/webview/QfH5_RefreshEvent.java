package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asks to be loaded again.
 */
public class QfH5_RefreshEvent extends BaseJsEvent {
    public QfH5_RefreshEvent(String tag) {
        super(tag, null);
    }
}
