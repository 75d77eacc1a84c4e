/*
 * A static entry point that the game calls for the SDK. Lifecycle methods pass each Activity event
 * to the PlatformManager singleton and then log it. Action methods store the caller's result
 * listener in a public static field and then hand off to JqGameHandler, whose callbacks read those
 * fields later. Each field holds one listener, so a new call replaces the listener from the
 * previous one. Calls must come in order: init must succeed before login, and login before pay,
 * role commit, logout or account switch. Otherwise the handler shows a toast or does nothing.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.platform.PlatformManager;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;

public class JqGame {
    private static final String TAG = "JqGameInvoke";

    /**
     * 允许在Activity生命周期的方法中调用平台的相关方法
     */
    public static void onCreate(@NonNull Activity activity) {
        // The platform call runs before the log line, so an exception thrown by the platform skips
        // the log.
        PlatformManager.getInstance().onCreate2(activity);
        Log.i(TAG, "onCreate: ");
    }

    public static void onResume(@NonNull Activity activity) {
        PlatformManager.getInstance().onResume2(activity);
        Log.i(TAG, "onResume: ");
    }

    public static void onDestroy(@NonNull Activity activity) {
        PlatformManager.getInstance().onDestroy2(activity);
        Log.i(TAG, "onDestroy: ");
    }

    public static void onStart(@NonNull Activity activity) {
        PlatformManager.getInstance().onStart2(activity);
        Log.i(TAG, "onStart: ");
    }

    public static void onStop(@NonNull Activity activity) {
        PlatformManager.getInstance().onStop2(activity);
        Log.i(TAG, "onStop: ");
    }

    public static void onPause(@NonNull Activity activity) {
        PlatformManager.getInstance().onPause2(activity);
        Log.i(TAG, "onPause: ");
    }

    public static void onRestart(@NonNull Activity activity) {
        PlatformManager.getInstance().onRestart2(activity);
        Log.i(TAG, "onRestart: ");
    }

    public static void onActivityResult(@NonNull Activity activity, @NonNull int requestCode, @NonNull int resultCode, @NonNull Intent data) {
        PlatformManager.getInstance().onActivityResult2(activity, requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: " + " requestCode: " + requestCode + "resultCode: " + resultCode);
    }

    public static void onNewIntent(@NonNull Activity activity, @NonNull Intent intent) {
        PlatformManager.getInstance().onNewIntent2(activity, intent);
        Log.i(TAG, "onNewIntent: ");
    }

    /**
     * JqGameHandler reads these fields when results arrive and skips any that are null, so a null
     * listener means the result is dropped without notice.
     */
    public static OnExitListener sOnExitListener;
    public static IResult<String> sIResultInit;
    public static IResult<LoginInfo> sIResultLoginInfo;
    public static IResult<String> sIResultPay;

    public static SwitchAccountListener sSwitchAccountListener;
    public static SwitchAccountForFloatBallListener sSwitchAccountForFloatBallListener;

    /**
     * The exit listener is stored before exit2 runs, because the confirm dialog's button only
     * exits when this field is non-null.
     */
    public static void exit(@NonNull Activity activity, OnExitListener onExitListener) {
        sOnExitListener = onExitListener;
        JqGameHandler.exit2(activity);
    }

    /**
     * The result comes back later, after InitActivity starts, through JqGameHandler.onInitSuccess
     * or onInitFail.
     */
    public static void init(@NonNull Activity activity, IResult<String> iResult) {
        sIResultInit = iResult;
        JqGameHandler.init(activity);
    }

    /**
     * If init has not succeeded, the handler shows a toast and never calls this listener.
     */
    public static void login(@NonNull Activity activity, IResult<LoginInfo> iResult) {
        sIResultLoginInfo = iResult;
        JqGameHandler.login(activity);
    }

    /**
     * If no login has succeeded, the handler shows a toast, PayActivity does not start, and this
     * listener is never called.
     */
    public static void pay(@NonNull Activity activity, @NonNull PaymentInfo paymentInfo, IResult<String> iResult) {
        sIResultPay = iResult;
        JqGameHandler.pay(activity, paymentInfo);
    }

    public static void setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
        JqGame.sSwitchAccountListener = switchAccountListener;
    }

    public static void setSwitchAccountForFloatBallListener(SwitchAccountForFloatBallListener switchAccountForFloatBallListener) {
        JqGame.sSwitchAccountForFloatBallListener = switchAccountForFloatBallListener;
    }

    /**
     * This does nothing unless a login has succeeded.
     */
    public static void logout() {
        JqGameHandler.logout();
    }

    /**
     * When logged in, this makes the same platform logout call as logout().
     */
    public static void switchAccount() {
        JqGameHandler.switchAccount();
    }

    public static void switchAccountForFloatBall() {
        JqGameHandler.switchAccountForFloatBall();
    }

    /**
     * The role is sent only while logged in. Otherwise the call is silently ignored.
     */
    public static void commitRoleInfo(@NonNull RoleInfo roleInfo) {
        JqGameHandler.commitRoleInfo(roleInfo);
    }

}
