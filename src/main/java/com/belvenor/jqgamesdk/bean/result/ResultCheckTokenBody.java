/*
 * Response holder for a token string and a needAuth flag; the flag is a primitive boolean, so it
 * reads false when never set.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultCheckTokenBody {
    private String token;
    private boolean needAuth;

    public void setToken(String token) {
        this.token = token;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public String getToken() {
        return token;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }
}
