/*
 * Carries the title a page set. It has no callback, because functionName is passed as null.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page's title.
 */
public class QfH5_SetTitleEvent extends BaseJsEvent {
    private final String title;

    public QfH5_SetTitleEvent(String tag, String title) {
        super(tag, null);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
