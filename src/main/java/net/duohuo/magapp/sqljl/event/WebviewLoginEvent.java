package net.duohuo.magapp.sqljl.event;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asked for the user to sign in.
 */
public class WebviewLoginEvent extends BaseJsEvent {
    public WebviewLoginEvent(String tag, String functionName) {
        super(tag, functionName);
    }
}
