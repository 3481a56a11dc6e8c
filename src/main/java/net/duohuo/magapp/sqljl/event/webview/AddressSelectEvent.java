/*
 * Carries the id of the picked address to the page named by tag, for its callback functionName.
 */
package net.duohuo.magapp.sqljl.event.webview;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * An address was picked for the page.
 */
public class AddressSelectEvent extends BaseJsEvent {
    private final int id;

    public AddressSelectEvent(String tag, String functionName, int id) {
        super(tag, functionName);
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
