package net.duohuo.magapp.sqljl.event.classify;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asks for its data (the wap index and the info's detail).
 */
public class ClassifyCallbackEvent extends BaseJsEvent {
    public ClassifyCallbackEvent(String tag, String functionName) {
        super(tag, functionName);
    }
}
