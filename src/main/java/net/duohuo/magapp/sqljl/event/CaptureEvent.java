package net.duohuo.magapp.sqljl.event;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * A scan result for the page (content "qianfan##1024" when the scan was cancelled).
 */
public class CaptureEvent extends BaseJsEvent {
    private final String content;

    public CaptureEvent(String tag, String functionName, String content) {
        super(tag, functionName);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
