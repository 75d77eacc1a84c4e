/*
 * Mutable holder for a payment's merchant bill number, amount as text, user id and a query
 * counter; setters overwrite fields and getters return them unchanged.
 */
package com.belvenor.jqgamesdk.bean;

public class GDTPayInfo {

    // 商户侧支付唯一id
    private String cpBillNo;
    // 充值金额
    private String orderAmount;
    // 用户id
    private String uid;

    /**
     * Begins at 0 and is changed only by callers through setQueryTimes, because no method here
     * counts on its own.
     */
    private int queryTimes = 0;

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getQueryTimes() {
        return queryTimes;
    }

    public String getUid() {
        return uid;
    }
}
