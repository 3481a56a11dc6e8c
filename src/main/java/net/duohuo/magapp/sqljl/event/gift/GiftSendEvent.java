/*
 * Tells a page's callback how sending a gift went: a status, with 1 meaning sent, the order id,
 * and the gift's name and count. All values are fixed at construction.
 */
package net.duohuo.magapp.sqljl.event.gift;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * A gift was sent (status 1) or not.
 */
public class GiftSendEvent extends BaseJsEvent {
    private final int status;
    private final int orderId;
    private final Gift gift;

    public GiftSendEvent(String tag, String functionName, int status, int orderId, Gift gift) {
        super(tag, functionName);
        this.status = status;
        this.orderId = orderId;
        this.gift = gift;
    }

    public int getStatus() {
        return status;
    }

    public int getOrderId() {
        return orderId;
    }

    public Gift getGift() {
        return gift;
    }

    /**
     * An immutable pair of gift name and count, handed over with the event as one value.
     */
    public static class Gift {
        private final String giftName;
        private final int giftCount;

        public Gift(String giftName, int giftCount) {
            this.giftName = giftName;
            this.giftCount = giftCount;
        }

        public String getGiftName() {
            return giftName;
        }

        public int getGiftCount() {
            return giftCount;
        }
    }
}
