/*
 * Carries a page's request to hide or show one menu item; type and hideValue come straight from
 * the page, with no checks.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The page hides (1) or shows a menu item (type 1: share).
 */
public class QfH5_HideMenuEvent extends BaseJsEvent {
    private final int type;
    private final int hideValue;

    public QfH5_HideMenuEvent(String tag, int type, int hideValue) {
        super(tag, null);
        this.type = type;
        this.hideValue = hideValue;
    }

    public int getType() {
        return type;
    }

    public int getHideValue() {
        return hideValue;
    }
}
