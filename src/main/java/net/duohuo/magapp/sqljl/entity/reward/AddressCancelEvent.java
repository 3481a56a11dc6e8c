/*
 * Carries only the page's tag and callback name; it adds no fields to BaseJsEvent.
 */
package net.duohuo.magapp.sqljl.entity.reward;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * Picking an address was cancelled.
 */
public class AddressCancelEvent extends BaseJsEvent {
    public AddressCancelEvent(String tag, String functionName) {
        super(tag, functionName);
    }
}
