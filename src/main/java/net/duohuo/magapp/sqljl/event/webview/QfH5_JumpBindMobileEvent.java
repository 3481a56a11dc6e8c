/*
 * Tells the page's callback, as a single boolean, whether binding a mobile number succeeded.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * Binding a mobile number ended.
 */
public class QfH5_JumpBindMobileEvent extends BaseJsEvent {
    private final boolean success;

    public QfH5_JumpBindMobileEvent(String tag, String functionName, boolean success) {
        super(tag, functionName);
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
