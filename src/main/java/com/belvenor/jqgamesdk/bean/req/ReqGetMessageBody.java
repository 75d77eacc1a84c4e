/*
 * Request body that holds just a user id, set at construction and changeable through setUid.
 */
package com.belvenor.jqgamesdk.bean.req;

public class ReqGetMessageBody {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ReqGetMessageBody(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
