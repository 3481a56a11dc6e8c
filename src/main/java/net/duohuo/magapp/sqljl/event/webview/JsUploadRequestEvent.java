/*
 * A page's upload request: the upload type, an options string and a video path, along with the tag
 * and callback. WebAppInterface.upload passes a null videoPath.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page asks to upload a file.
 */
public class JsUploadRequestEvent extends BaseJsEvent {
    private final int type;
    private final String options;
    private final String videoPath;

    public JsUploadRequestEvent(String tag, String functionName, int type, String options, String videoPath) {
        super(tag, functionName);
        this.type = type;
        this.options = options;
        this.videoPath = videoPath;
    }

    public int getType() {
        return type;
    }

    public String getOptions() {
        return options;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
