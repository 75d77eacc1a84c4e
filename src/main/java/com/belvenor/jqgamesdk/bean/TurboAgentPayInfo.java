/*
 * Mutable holder for a payment's merchant bill number, actual paid amount and a query counter,
 * with plain setters and getters.
 */
package com.belvenor.jqgamesdk.bean;

public class TurboAgentPayInfo {

    // 商户侧支付唯一id
    private String cpBillNo;
    // 实际支付金额
    private Double orderAmount;
    // 已查询次数
    private int queryTimes = 0;

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    /**
     * The amount is a boxed Double, so this returns null until setOrderAmount is called, and
     * unboxing that null to a double would throw.
     */
    public Double getOrderAmount() {
        return orderAmount;
    }

    public int getQueryTimes() {
        return queryTimes;
    }
}
