package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page opens the local-circle editor; its callback hears how the post went.
 */
public class JumpPublishPaiEvent extends BaseJsEvent {
    public JumpPublishPaiEvent(String tag, String functionName) {
        super(tag, functionName);
    }
}
