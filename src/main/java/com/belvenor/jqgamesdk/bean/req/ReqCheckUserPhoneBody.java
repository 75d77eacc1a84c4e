/*
 * Request body carrying a single phone number, set by the constructor and changeable later through
 * setPhone.
 */
package com.belvenor.jqgamesdk.bean.req;

public class ReqCheckUserPhoneBody {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ReqCheckUserPhoneBody(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
