package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page opens the post editor; its callback hears how the post went.
 */
public class JumpPostThreadEvent extends BaseJsEvent {
    public JumpPostThreadEvent(String tag, String functionName) {
        super(tag, functionName);
    }
}
