package net.duohuo.magapp.sqljl.event.webview.location;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asks for the location.
 */
public class StartLocationEvent extends BaseJsEvent {
    public StartLocationEvent(String tag, String functionName) {
        super(tag, functionName);
    }
}
