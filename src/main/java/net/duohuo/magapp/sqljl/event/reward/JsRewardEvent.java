/*
 * Reports a reward's progress to a page callback: type, status, step, cash amount, order id, a
 * description and an error message, all fixed at construction.
 */
package net.duohuo.magapp.sqljl.event.reward;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * A reward's progress (type 3: cash; status 1 going on, 2 failed).
 */
public class JsRewardEvent extends BaseJsEvent {
    private final int type;
    private final int status;
    private final int step;
    private final float cash;
    private final int orderId;
    private final String desc;
    private final String errorMsg;

    /**
     * The arguments follow field order; tag and functionName go to BaseJsEvent.
     */
    public JsRewardEvent(String tag, String functionName, int type, int status, int step, float cash, int orderId, String desc, String errorMsg) {
        super(tag, functionName);
        this.type = type;
        this.status = status;
        this.step = step;
        this.cash = cash;
        this.orderId = orderId;
        this.desc = desc;
        this.errorMsg = errorMsg;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public float getCash() {
        return cash;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getDesc() {
        return desc;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
