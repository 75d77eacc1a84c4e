/*
 * Request body with a single user id field, given at construction and replaceable through setUid.
 */
package com.belvenor.jqgamesdk.bean.req;

public class ReqGetPlatformBalanceBody {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ReqGetPlatformBalanceBody(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
