/*
 * Response holder for an app id and an app name; the id is a primitive int, so it reads 0 until
 * set.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultInitTTBody {
    private int TTAppId;
    private String TTAppName;

    public void setTTAppId(int TTAppId) {
        this.TTAppId = TTAppId;
    }

    public void setTTAppName(String TTAppName) {
        this.TTAppName = TTAppName;
    }

    public int getTTAppId() {
        return TTAppId;
    }

    public String getTTAppName() {
        return TTAppName;
    }
}
