/*
 * Mutable holder for one payment's content description, merchant bill number, integer currency
 * amount and a query counter, filled through setters and read back through getters. No method
 * validates input or derives values, and each setter just overwrites its field.
 */
package com.belvenor.jqgamesdk.bean;

/**
 * Pay info with an int amount; see the field notes below for defaults.
 */
public class ByteDancePayInfo {

    private String contentId;
    private String contentName;
    private String contentType;
    // 商户侧支付唯一id
    private String cpBillNo;
    /**
     * Stored as a plain int, so fractional amounts cannot be held here, and it reads 0 until set.
     */
    private int currencyAmount;

    /**
     * Starts at 0 and changes only through setQueryTimes, since nothing here increments it, so
     * callers must read it, add one and set it back.
     */
    private int queryTimes = 0;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCurrencyAmount(int currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getContentType() {
        return contentType;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public int getCurrencyAmount() {
        return currencyAmount;
    }

    public int getQueryTimes() {
        return queryTimes;
    }
}
