/*
 * Holds a uid and a token, which only the constructor sets; toString prints both, for example
 * LoginInfo{uid='7', token='abc'}.
 */
package com.belvenor.jqgamesdk.bean.cp;

public class LoginInfo {
    private String uid;
    private String token;

    public LoginInfo(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginInfo{uid='" + uid + "', token='" + token + "'}";
    }
}
