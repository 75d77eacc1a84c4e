/*
 * Holds the SDK's session state: an init flag, a login flag and the Activity passed to init. Each
 * request from JqGame is checked against these flags. Init starts InitActivity, and
 * initCallback.onSuccess then calls PlatformManager.init2 with the saved Activity. Platform
 * results reach onInitSuccess or onInitFail, which set the init flag. After that, login is
 * allowed, and loginCallBack sets the login flag that pay, role commit, logout and account
 * switching check. Each callback passes its outcome to the listener that JqGame stored, unless
 * that listener is null.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.belvenor.jqgamesdk.config.SdkConfig;
import com.belvenor.jqgamesdk.platform.PlatformManager;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.init.InitActivity;
import com.belvenor.jqgamesdk.pay.PayActivity;
import com.belvenor.jqgamesdk.result.ICallBack;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.RequestFactory;
import com.belvenor.jqgamesdk.utils.ToastUtils;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.szyhxiaomi.Platform;
import com.szyhxiaomi.Sdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public final class JqGameHandler {

    /**
     * 是否已登录
     */
    public static boolean loggedIn;

    /**
     * 是否已初始化
     */
    private static boolean initialized;

    /**
     * Set only by init. It stays null until init is called, and both initCallback and the exit
     * dialog's confirm button use it.
     */
    public static Activity activity;

    protected static void init(@NonNull Activity activity) {
        JqGameHandler.activity = activity;
        activity.startActivity(new Intent(activity, InitActivity.class));
    }

    /**
     * The flag is set only by loginCallBack.onSuccess, and a later login failure clears it.
     */
    protected static void pay(@NonNull Activity activity, @NonNull PaymentInfo paymentInfo) {
        if (loggedIn) {
            activity.startActivity(PayActivity.newIntent(activity, paymentInfo));
        } else {
            // The message is looked up by resource name "please_login_first" with type "string",
            // not by a generated id.
            ToastUtils.show(ResourceUtils.getString(ResourceUtils.getResourceId("please_login_first", "string")));
        }
    }


    protected static void commitRoleInfo(@NonNull RoleInfo roleInfo) {
        if (loggedIn) {
            // The observer ignores every event, so a failed request neither reports back nor stops
            // the platform commit below.
            RetrofitUtils.getInstance().sendServer(RequestFactory.getInstance().createRoleInfoRequest(roleInfo), new Observer<ResultContent<JSONObject>>() {
                @Override
                public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

                }

                @Override
                public void onNext(@io.reactivex.annotations.NonNull ResultContent<JSONObject> jsonObjectResultContent) {

                }

                @Override
                public void onError(@io.reactivex.annotations.NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            PlatformManager.getInstance().commitRoleInfo(roleInfo);
        }
    }

    /**
     * Only the platform logout is called here. The loggedIn flag is not changed in this method.
     */
    protected static void logout() {
        if (loggedIn) {
            PlatformManager.getInstance().logout2();
        }
    }

    protected static void switchAccount() {
        if (loggedIn) {
            PlatformManager.getInstance().logout2();
        }
    }

    protected static void switchAccountForFloatBall() {
        if (loggedIn) {
            PlatformManager.getInstance().switchAccountForFloatBall2();
        } else {
            ToastUtils.show(ResourceUtils.getString(ResourceUtils.getResourceId("please_login_first", "string")));
        }
    }

    /**
     * initialized is true only after onInitSuccess, not just after init() has been called.
     */
    protected static void login(@NonNull Activity activity) {
        if (initialized) {
            PlatformManager.getInstance().login2(activity);
        } else {
            ToastUtils.show(ResourceUtils.getString(ResourceUtils.getResourceId("please_init_first", "string")));
        }
    }

    /**
     * Clearing the flag means any later login shows the "please init first" toast until an init
     * succeeds.
     */
    public static void onInitFail(String msg) {
        initialized = false;
        if (JqGame.sIResultInit != null) {
            JqGame.sIResultInit.onFail(msg);
        }
    }

    public static void onInitSuccess(String msg) {
        initialized = true;
        if (JqGame.sIResultInit != null) {
            JqGame.sIResultInit.onSuccess(msg);
        }
    }


    protected static void exit2(@NonNull Activity activity) {
        // The platform decides which exit path runs: its own exit flow, or the local confirm
        // dialog below.
        boolean isShowExitDialog = Platform.getInstance().isShowExitDialog();

        if (isShowExitDialog) {
            Sdk.getInstance().exit(activity);
        } else {
            // Title and button labels are passed as resource ids. The negative button has a null
            // listener, so it only closes the dialog.
            new AlertDialog.Builder(activity)
                    .setTitle(ResourceUtils.getResourceId("are_you_sure_quit_game", "string"))
                    .setPositiveButton(ResourceUtils.getResourceId("confirm_exit", "string"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The game exits only if JqGame.exit was given a non-null
                                    // listener. The listener is checked here but not called.
                                    if (JqGame.sOnExitListener != null) {
                                        // The Activity saved by init is used here, not the one
                                        // passed to exit2.
                                        Sdk.getInstance().exit(JqGameHandler.activity);
                                    }
                                }
                            })
                    .setNegativeButton(ResourceUtils.getResourceId("cancel_exit", "string"), null)
                    .create()
                    .show();
        }

    }

    /**
     * Success here only starts the platform stage through init2, and initialized stays false until
     * onInitSuccess runs. Failure goes straight to onInitFail.
     */
    public static ICallBack<String> initCallback = new ICallBack<String>() {

        @Override
        public void onSuccess(String data) {
            PlatformManager.getInstance().init2(activity);
        }

        @Override
        public void onFail(String errorMsg) {
            onInitFail(errorMsg);
        }
    };

    public static ICallBack<LoginInfo> loginCallBack = new ICallBack<LoginInfo>() {

        @Override
        public void onSuccess(LoginInfo data) {
            // The uid is saved before the flag is set, so anything gated on loggedIn can read
            // SdkConfig.uid.
            SdkConfig.uid = data.getUid();
            loggedIn = true;
            if (JqGame.sIResultLoginInfo != null) {
                JqGame.sIResultLoginInfo.onSuccess(data);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            // A failed login, including a second attempt, clears the flag, so pay, role commit and
            // logout are refused until a login succeeds.
            loggedIn = false;
            if (JqGame.sIResultLoginInfo != null) {
                JqGame.sIResultLoginInfo.onFail(errorMsg);
            }
        }
    };

    /**
     * Results pass through unchanged, and session state is not touched.
     */
    public static ICallBack<String> payCallBack = new ICallBack<String>() {

        @Override
        public void onSuccess(String data) {
            if (JqGame.sIResultPay != null) {
                JqGame.sIResultPay.onSuccess(data);
            }
        }

        @Override
        public void onFail(String errorMsg) {
            if (JqGame.sIResultPay != null) {
                JqGame.sIResultPay.onFail(errorMsg);
            }
        }
    };


}
