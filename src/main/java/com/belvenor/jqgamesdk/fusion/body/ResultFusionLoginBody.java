/*
 * Holds the body of the fusionLogin reply as Gson fills it: the uid, user name and token that the
 * server returns.
 */
package com.belvenor.jqgamesdk.fusion.body;

public class ResultFusionLoginBody {
    private String uid;
    private String userName;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
