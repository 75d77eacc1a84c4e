/*
 * Request body carrying one merchant bill number, set by the constructor and changeable through
 * setCpBillNo.
 */
package com.belvenor.jqgamesdk.bean.req;

public class ReqGetOrderStatusBody {
    private String cpBillNo;

    public void setCpBillNo(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public ReqGetOrderStatusBody(String cpBillNo) {
        this.cpBillNo = cpBillNo;
    }

    public String getCpBillNo() {
        return cpBillNo;
    }
}
