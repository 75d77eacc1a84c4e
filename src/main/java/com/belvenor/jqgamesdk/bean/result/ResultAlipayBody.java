/*
 * Response holder for a single pay parameter string, written by setPayParam and read by
 * getPayParam.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultAlipayBody {
    private String payParam;

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public String getPayParam() {
        return payParam;
    }
}
