/*
 * Response holder for a registration result: the user id, user name, token, password and a
 * needAuth flag. Its toString gives a readable dump of all five.
 */
package com.belvenor.jqgamesdk.bean.result;

public class ResultRegisterBody {
    private String uid;
    private String userName;
    private String token;
    private String pwd;
    private boolean needAuth;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }

    public String getPwd() {
        return pwd;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    /**
     * Every field is printed, the token and password included, so a uid of 7 starts the output as
     * ResultRegisterBody{uid='7'; unset strings print as null.
     */
    @Override
    public String toString() {
        return "ResultRegisterBody{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", token='" + token + '\'' +
                ", pwd='" + pwd + '\'' +
                ", needAuth=" + needAuth +
                '}';
    }
}
