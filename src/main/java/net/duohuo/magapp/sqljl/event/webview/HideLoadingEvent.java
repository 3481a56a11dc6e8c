package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asks to hide the loading view.
 */
public class HideLoadingEvent extends BaseJsEvent {
    public HideLoadingEvent(String tag) {
        super(tag, null);
    }
}
