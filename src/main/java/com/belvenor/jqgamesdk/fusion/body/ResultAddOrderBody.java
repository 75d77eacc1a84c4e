/*
 * Holds the body of the addOrder reply: only the order id that the server returns.
 */
package com.belvenor.jqgamesdk.fusion.body;

public class ResultAddOrderBody {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
