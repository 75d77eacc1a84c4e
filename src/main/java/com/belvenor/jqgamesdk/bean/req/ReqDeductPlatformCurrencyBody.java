/*
 * Request body for an order paid from platform currency, with every field held as a String. It has
 * no constructor arguments, so callers fill it through setters. Unset fields stay null, and no
 * setter validates or converts its value.
 */
package com.belvenor.jqgamesdk.bean.req;

public class ReqDeductPlatformCurrencyBody {
    private String cpBillNo;
    private String extraInfo;
    /**
     * Test flag stored as a string rather than a boolean, so any text is accepted.
     */
    private String isTest;
    /**
     * The amount is kept as text exactly as given, and any parsing or range check happens outside
     * this class.
     */
    private String orderAmount;
    private String remark;
    private String roleName;
    private String serverId;
    private String subject;
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getIsTest() {
        return isTest;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getSubject() {
        return subject;
    }

    public String getUid() {
        return uid;
    }
}
