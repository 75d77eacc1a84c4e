/*
 * Request body for a payment order that adds an order type and a user name to the usual order
 * fields, all held as Strings. Fields are filled through setters with no validation or conversion.
 * Each getter returns the stored value as it is, or null if it was never set.
 */
package com.belvenor.jqgamesdk.bean.req;

public class ReqWechatPayBody {
    private String cpBillNo;
    private String extraInfo;
    /**
     * Test flag kept as a string, and whatever value is given is stored.
     */
    private String isTest;
    /**
     * The amount is text, and the caller decides its format because nothing here parses it.
     */
    private String orderAmount;
    private String orderPlatform;
    /**
     * Free text that the other order bodies here do not carry, and no allowed values are enforced.
     */
    private String orderType;
    private String remark;
    private String roleName;
    private String serverId;
    private String subject;
    private String uid;
    /**
     * Held alongside uid, so both the user id and the user name travel with the order.
     */
    private String userName;

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderPlatform(String orderPlatform) {
        this.orderPlatform = orderPlatform;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getOrderPlatform() {
        return orderPlatform;
    }

    public String getOrderType() {
        return orderType;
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

    public String getUserName() {
        return userName;
    }
}
