/*
 * Response holder for a birthday and an auth flag, both kept as raw strings with no date or
 * boolean parsing.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultCheckRealNameAuthBody {
    private String birthday;
    private String isAuth;

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIsAuth() {
        return isAuth;
    }
}
