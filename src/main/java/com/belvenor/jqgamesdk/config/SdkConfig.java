package com.belvenor.jqgamesdk.config;

/**
 * What the SDK knows of the device, the init settings and the logged-in user.
 */
public class SdkConfig {
    /**
     * The game server's base URL; set it with -Djqgamesdk.serverUrl=http://host:port/
     */
    public static String serverUrl = System.getProperty("jqgamesdk.serverUrl", "http://127.0.0.1:8090/");

    public static String uid;
    public static String token;
    public static String userName;
    public static String sessionId;
    public static String deviceId;

    public static String linkQq;
    public static String linkTel;
    public static boolean floatDisabled;
}
