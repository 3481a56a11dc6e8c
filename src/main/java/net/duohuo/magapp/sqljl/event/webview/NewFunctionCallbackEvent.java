package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * A web screen closed; the screen that opened it calls functionName.
 */
public class NewFunctionCallbackEvent extends BaseJsEvent {
    public NewFunctionCallbackEvent(String functionName) {
        super(null, functionName);
    }
}
