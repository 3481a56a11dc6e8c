/*
 * Carries an upload's result to a page callback: an int status and the answer as a string.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * An upload's answer for the page.
 */
public class JsUploadEvent extends BaseJsEvent {
    private final int status;
    private final String data;

    public JsUploadEvent(String tag, String functionName, int status, String data) {
        super(tag, functionName);
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
