/*
 * Gson fills this envelope from every reply. Head carries responseCode as a String, and body is
 * parsed as the T chosen for each call in RetrofitUtils.ServerApi.
 */
package com.belvenor.jqgamesdk.bean.result;

/**
 * Every server reply: {"head":{"responseCode":..},"body":..}.
 */
public class ResultContent<T> {
    private Head head;
    private T body;

    public Head getHead() {
        return head;
    }

    public T getBody() {
        return body;
    }

    public static class Head {
        private String responseCode;

        public String getResponseCode() {
            return responseCode;
        }
    }
}
