/*
 * Carries the share word a page set, with its tag and callback name.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page's share word.
 */
public class QfH5_SetShareWordEvent extends BaseJsEvent {
    private final String shareWord;

    /**
     * The word is passed on exactly as given, null included.
     */
    public QfH5_SetShareWordEvent(String tag, String functionName, String shareWord) {
        super(tag, functionName);
        this.shareWord = shareWord;
    }

    public String getShareWord() {
        return shareWord;
    }
}
