/*
 * Response holder for one pay URL string, with a plain setter and getter.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultWechatPayBody {
    private String payUrl;

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
