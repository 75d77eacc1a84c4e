/*
 * Extends the auth response with one more string field.
 */
package com.belvenor.jqgamesdk.bean.result;

import com.google.gson.annotations.SerializedName;

public class ResultCheckRealNameAuthBody2 extends ResultCheckRealNameAuthBody {
    /**
     * Gson maps the JSON key switch to this field, because switch is a Java keyword and cannot be
     * used as a field name.
     */
    @SerializedName("switch")
    private String switchX;

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getSwitchX() {
        return switchX;
    }
}
