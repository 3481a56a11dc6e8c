package net.duohuo.magapp.sqljl.event.webview.location;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asks for the location, if it may have it.
 */
public class GetLocationEvent extends BaseJsEvent {
    public GetLocationEvent(String tag, String functionName) {
        super(tag, functionName);
    }
}
