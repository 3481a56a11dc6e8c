package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asks to close its screen.
 */
public class QfH5_CloseWebviewEvent extends BaseJsEvent {
    public QfH5_CloseWebviewEvent(String tag) {
        super(tag, null);
    }
}
