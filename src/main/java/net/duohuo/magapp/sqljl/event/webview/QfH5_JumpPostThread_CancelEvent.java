/*
 * Tells a page callback that posting was cancelled; its tag is always null.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * Posting was cancelled.
 */
public class QfH5_JumpPostThread_CancelEvent extends BaseJsEvent {
    public QfH5_JumpPostThread_CancelEvent(String functionName) {
        super(null, functionName);
    }
}
