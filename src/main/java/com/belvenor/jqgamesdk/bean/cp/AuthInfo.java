/*
 * Holds a code and a birthday string, which only the constructor sets and the getters read.
 */
package com.belvenor.jqgamesdk.bean.cp;

public class AuthInfo {
    private String code;
    private String birthday;

    public AuthInfo(String code, String birthday) {
        this.code = code;
        this.birthday = birthday;
    }

    public String getCode() {
        return code;
    }

    public String getBirthday() {
        return birthday;
    }
}
