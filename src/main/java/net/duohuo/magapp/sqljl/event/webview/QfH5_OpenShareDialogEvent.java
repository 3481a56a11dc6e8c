package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page opens the share dialog.
 */
public class QfH5_OpenShareDialogEvent extends BaseJsEvent {
    public QfH5_OpenShareDialogEvent(String tag) {
        super(tag, null);
    }
}
