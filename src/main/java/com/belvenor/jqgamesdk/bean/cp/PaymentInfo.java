/*
 * Holds the game's description of a purchase as plain String fields with getters and setters. It
 * is Serializable so that PayActivity.newIntent can put it in an intent as an extra.
 * RequestFactory.createAddOrderRequest copies most of its fields into the addOrder request under
 * keys of the same names.
 */
package com.belvenor.jqgamesdk.bean.cp;

import java.io.Serializable;

/**
 * What the game pays for; PayActivity receives it as an intent extra.
 */
public class PaymentInfo implements Serializable {

    /**
     * Kept as text and sent exactly as given; no number is parsed or checked here.
     */
    private String orderAmount;
    private String subject;
    private String roleName;
    /**
     * The game's own bill number, sent as cpBillNo next to the order id that the server returns.
     */
    private String cpBillNo;
    /**
     * Not put into the addOrder request: the uid sent there comes from SdkConfig through
     * RequestFactory.createBase.
     */
    private String uid;
    private String serverId;
    private String serverName;
    /**
     * Like remark below, it is passed through to the server unchanged.
     */
    private String extraInfo;
    private String remark;
    private String roleLevel;
    private String roleId;
    private String partyName;
    private String productId;

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getProductId() {
        return productId;
    }
}
