/*
 * Request body for creating a payment order, carrying every order field as a String. Values are
 * set one by one through setters and read back through getters with no checks or conversions, so
 * flags such as isCoin and isTest and the amount keep whatever text the caller gives. Any field
 * left unset stays null.
 */
package com.belvenor.jqgamesdk.bean.req;

public class ReqAlipayParamsBody {
    private String cpBillNo;
    private String extraInfo;
    /**
     * A text flag rather than a boolean, and the class does not restrict which strings it accepts.
     */
    private String isCoin;
    private String isTest;
    /**
     * Held as text, so its format, such as the number of decimal places, is left entirely to the
     * caller.
     */
    private String orderAmount;
    private String orderPlatform;
    private String remark;
    private String roleName;
    private String serverId;
    private String subject;
    private String uid;

    public void setIsCoin(String isCoin) {
        this.isCoin = isCoin;
    }

    public void setOrderPlatform(String orderPlatform) {
        this.orderPlatform = orderPlatform;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getIsCoin() {
        return isCoin;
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
