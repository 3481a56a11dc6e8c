/*
 * Carries a payment's outcome to the page's callback: the order id, a result code and an error
 * message, each set once in the constructor.
 */
package net.duohuo.magapp.sqljl.event.pay;

import net.duohuo.magapp.sqljl.event.BaseJsEvent;

/**
 * A payment's result: code 9000 is paid.
 */
public class PayResultEvent extends BaseJsEvent {
    private final int orderId;
    private final int code;
    private final String errorMsg;

    public PayResultEvent(String tag, String functionName, int orderId, int code, String errorMsg) {
        super(tag, functionName);
        this.orderId = orderId;
        this.code = code;
        this.errorMsg = errorMsg;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
