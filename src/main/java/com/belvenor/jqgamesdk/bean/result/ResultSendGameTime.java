/*
 * Response holder pairing a user id with a times value, both stored as strings with no parsing.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultSendGameTime {
    private String times;
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getTimes() {
        return times;
    }

    public String getUid() {
        return uid;
    }
}
