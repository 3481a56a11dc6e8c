/*
 * Carries a list of red packets to a page callback. The tag passed to BaseJsEvent is always null,
 * so only the callback name and the list are given.
 */
package net.duohuo.magapp.sqljl.event.pay;

import java.util.List;

import net.duohuo.magapp.sqljl.entity.RedPacketJsEntity;
import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * The red packets for the page.
 */
public class RedPacketJsEvent extends BaseJsEvent {
    private final List<RedPacketJsEntity> redPacketList;

    public RedPacketJsEvent(String functionName, List<RedPacketJsEntity> redPacketList) {
        super(null, functionName);
        this.redPacketList = redPacketList;
    }

    public List<RedPacketJsEntity> getRedPacketList() {
        return redPacketList;
    }
}
