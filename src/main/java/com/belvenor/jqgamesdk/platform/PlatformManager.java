/*
 * Connects the game-facing layer (JqGameHandler callbacks and JqGame listeners) to a channel SDK
 * that handles init, login, logout, account switching, payment, role reports and exit. init2
 * registers every channel notifier and only then starts the SDK, so each channel event has a
 * handler waiting for it. A channel login does not reach the game directly: requestFusionLogin
 * sends the channel uid and token to the fusion server, and only that server's reply fires
 * loginCallBack. A payment also runs in two steps: the server first creates an order, then its
 * order id goes to the channel pay call. Role reports store the role level and a creation time,
 * which later payments reuse; creation times are also kept in SharedPreferences per role.
 */
package com.belvenor.jqgamesdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.belvenor.jqgamesdk.config.SdkConfig;
import com.belvenor.jqgamesdk.app.JqApplication;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.RequestFactory;
import com.belvenor.jqgamesdk.utils.ToastUtils;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.szyhxiaomi.Payment;
import com.szyhxiaomi.Platform;
import com.szyhxiaomi.Sdk;
import com.szyhxiaomi.User;
import com.szyhxiaomi.entity.GameRoleInfo;
import com.szyhxiaomi.entity.OrderInfo;
import com.szyhxiaomi.entity.UserInfo;
import com.szyhxiaomi.notifier.ExitNotifier;
import com.szyhxiaomi.notifier.InitNotifier;
import com.szyhxiaomi.notifier.LoginNotifier;
import com.szyhxiaomi.notifier.LogoutNotifier;
import com.szyhxiaomi.notifier.PayNotifier;
import com.szyhxiaomi.notifier.SwitchAccountNotifier;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;

/**
 * 渠道 SDK 接入：初始化、登录、支付、角色上报与生命周期转发
 */
public class PlatformManager {

    /**
     * volatile is needed by the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile PlatformManager instance;

    private String appKey = "YOUR_APP_KEY";
    private String appId = "YOUR_APP_ID";

    /**
     * Bound to the main looper; login2 posts through it so the channel login runs on the UI thread
     * whatever thread calls login2.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The last role passed to commitRoleInfo; submitPayment reads it to find a creation time and
     * treats null as "no role reported yet".
     */
    private RoleInfo roleInfo;

    private PlatformManager() {

    }

    public static PlatformManager getInstance() {
        if (instance == null) {
            synchronized (PlatformManager.class) {
                if (instance == null) {
                    instance = new PlatformManager();
                }
            }
        }
        return instance;
    }

    /**
     * Landscape mode is set before onCreate is forwarded to the channel SDK.
     */
    public void onCreate2(Activity activity) {
        Platform.getInstance().setIsLandScape(true);
        Sdk.getInstance().onCreate(activity);
    }

    /**
     * Pause and resume failures from the channel SDK are only printed and logged, not thrown; the
     * other lifecycle forwarders let exceptions pass to the caller.
     */
    public void onPause2(Activity activity) {
        try {
            Sdk.getInstance().onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("f===","onPause: ");
        }
    }

    public void onResume2(Activity activity) {
        try {
            Sdk.getInstance().onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("f===","onResume: ");
        }
    }

    public void onDestroy2(Activity activity) {
        Sdk.getInstance().onDestroy(activity);
    }

    public void onRestart2(Activity activity) {
        Sdk.getInstance().onRestart(activity);
    }

    public void onStart2(Activity activity) {
        Sdk.getInstance().onStart(activity);
    }

    public void onStop2(Activity activity) {
        Sdk.getInstance().onStop(activity);
    }

    /**
     * Allows one "create role" report per login: onLoginSuccess sets it to true, and
     * commitRoleInfo sets it to false after sending that report.
     */
    private boolean firstRoleCommit = true;

    /**
     * Set by switchAccountForFloatBall2 and cleared by logout2; the logout notifier reads it to
     * choose which listener to call.
     */
    private boolean switchingAccount = false;//true：正在切换账号   false：未切换账号

    public void login2(final Activity context) {
        Log.d("f===", "login");
        mainHandler.post(new Runnable() {
            public void run() {
                User.getInstance().login(context);
            }
        });
    }

    /**
     * The notifiers are registered first so the init result finds its InitNotifier in place.
     */
    public void init2(Activity context) {
        registerNotifiers(context);
        Sdk.getInstance().init(context, appKey, appId);
    }

    /**
     * 切换账号
     */
    public void switchAccountForFloatBall2() {
        // Set before the logout so the logout notifier takes the switch-account branch.
        switchingAccount = true;
        User.getInstance().logout(JqGameHandler.activity);
    }

    private void registerNotifiers(final Activity parentContext) {
        Platform.getInstance().setInitNotifier(
                new InitNotifier() {
                    public void onFailed(String code, String message) {
                        // The channel's code and message are dropped; the game receives only the
                        // localized init_fail string.
                        JqGameHandler.onInitFail(ResourceUtils.getString(ResourceUtils.getResourceId("init_fail", "string")));
                    }

                    public void onSuccess() {
                        JqGameHandler.onInitSuccess(ResourceUtils.getString(ResourceUtils.getResourceId("init_success", "string")));
                    }
                });

        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            public void onCancel() {
                String msg = ResourceUtils.getString(ResourceUtils.getResourceId("login_fail", "string"));
                notifyLoginFail(msg);
            }

            public void onFailed(String code, String message) {
                String msg = ResourceUtils.getString(ResourceUtils.getResourceId("login_fail", "string"));
                notifyLoginFail(msg);
            }

            public void onSuccess(UserInfo userInfo) {
                // The channel uid and token are only exchanged with the server here; the game
                // hears of the login only from requestFusionLogin.
                PlatformManager.this.requestFusionLogin(userInfo.getUID(), userInfo.getToken());
            }
        });

        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onFailed(String code, String message) {
            }

            public void onSuccess() {
                Log.i("f===", "onSuccess: quick LogoutNotifier === 1");

                // Login state is cleared before either listener runs, so listeners already see the
                // logged-out state.
                PlatformManager.this.resetLoginState();

                // When the flag is false (after logout2, or a logout the channel starts itself),
                // the float-ball listener's onSwitchAccount runs; when it is true, the flag is
                // reset and sSwitchAccountListener.onLogout runs.
                if (switchingAccount == false) {
                    Log.i("f===", "onSuccess: quick LogoutNotifier === 2=1");
                    if (JqGame.sSwitchAccountForFloatBallListener != null) {
                        Log.i("f===", "onSuccess: quick LogoutNotifier === 2=2");
                        JqGame.sSwitchAccountForFloatBallListener.onSwitchAccount();
                    }
                } else {
                    Log.i("f===", "onSuccess: quick LogoutNotifier === 3=1");
                    // Negating true gives false, so the next logout takes the other branch unless
                    // switchAccountForFloatBall2 runs again.
                    switchingAccount = !switchingAccount;
                    if (JqGame.sSwitchAccountListener != null) {
                        Log.i("f===", "onSuccess: quick LogoutNotifier === 3=2");
                        JqGame.sSwitchAccountListener.onLogout();
                    }
                }

            }
        });

        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            public void onCancel() {
            }

            public void onFailed(String code, String message) {
                String msg = ResourceUtils.getString(ResourceUtils.getResourceId("login_fail", "string"));
                notifyLoginFail(msg);
            }

            public void onSuccess(UserInfo userInfo) {
                // A switch completed inside the channel clears login state and calls the same
                // float-ball listener as a plain logout.
                PlatformManager.this.resetLoginState();
                if (JqGame.sSwitchAccountForFloatBallListener != null) {
                    JqGame.sSwitchAccountForFloatBallListener.onSwitchAccount();
                }
            }
        });

        Platform.getInstance().setPayNotifier(new PayNotifier() {
            public void onCancel(String signInfo) {
                String msg = ResourceUtils.getString(ResourceUtils.getResourceId("pay_fail", "string"));
                notifyPayFail(msg);
            }

            public void onFailed(String orderId, String failMsg, String signInfo) {
                // Failure messages containing PAY_FINISH or PAY_JUST_FINISHED end here with no
                // callback and no toast; a null or empty message, or any other text, is reported
                // as pay_fail.
                if (!TextUtils.isEmpty(failMsg)) {
                    if (failMsg.contains("PAY_FINISH")) {
                        return;
                    } else if (failMsg.contains("PAY_JUST_FINISHED")) {
                        return;
                    }
                }
                String msg = ResourceUtils.getString(ResourceUtils.getResourceId("pay_fail", "string"));
                notifyPayFail(msg);
            }

            public void onSuccess(String orderTime, String orderId, String signInfo) {
                String msg = ResourceUtils.getString(ResourceUtils.getResourceId("pay_success", "string"));
                notifyPaySuccess(msg);
            }
        });

        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            public void onFailed(String code, String message) {
            }

            // The game's exit listener runs first; after that every activity is finished and the
            // process is killed, so nothing after this line runs.
            public void onSuccess() {
                if (JqGame.sOnExitListener != null) {
                    JqGame.sOnExitListener.onExit();
                }

                ((JqApplication) JqGameHandler.activity.getApplication()).finishAllActivity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }


        });
    }

    public void onActivityResult2(Activity activity, int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent2(Activity context, Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    public void pay2(final PaymentInfo info) {

        // The channel payment starts only after the server order succeeds; any other response code
        // or a network error reports pay_fail, with a toast, through notifyPayFail.
        RetrofitUtils.getInstance().addOrder(RequestFactory.getInstance().createAddOrderRequest(info), new Observer<ResultContent<ResultAddOrderBody>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultAddOrderBody> result) {

                // The code string must equal "00000" exactly; any other value takes the default
                // branch.
                switch (result.getHead().getResponseCode()) {

                    case "00000":// 请求网络成功
                        ResultAddOrderBody body = result.getBody();
                        String orderId = body.getOrderId();
                        submitPayment(info, orderId);
                        break;
                    default:
                        notifyPayFail(ResourceUtils.getString(ResourceUtils.getResourceId("pay_fail", "string")));
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                String msg = ResourceUtils.getString( ResourceUtils.getResourceId("pay_fail", "string"));
                notifyPayFail(msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 提交角色信息
     */
    public void commitRoleInfo(RoleInfo paramRoleInfo) {
        Log.i("f===", !TextUtils.isEmpty(paramRoleInfo.getRoleId()) ?
                "commit role info: roleId=" + paramRoleInfo.getRoleId() :
                "commit role info: roleId==null");
        // Kept for submitPayment, which falls back on it for the creation time.
        roleInfo = paramRoleInfo;
        // Only a non-empty level overwrites roleLevel, so a payment without a level uses the last
        // level reported, or "1" if none was.
        if (!TextUtils.isEmpty(paramRoleInfo.getRoleLev())) {
            roleLevel = paramRoleInfo.getRoleLev();
        }

        // an empty or non-numeric level counts as 0, as the reports below send an empty one
        int level;
        try {
            level = Integer.parseInt(paramRoleInfo.getRoleLev());
        } catch (NumberFormatException e) {
            level = 0;
        }
        // Example: after a fresh login, level "2" sends the "create role" report (flag true) and
        // then the regular report below; a later commit with "2", or any commit with "5", sends
        // only the regular report; "abc" parses to 0 and counts as low.
        if (level < 3 && firstRoleCommit) {

            // A creation time supplied by the game wins; otherwise loadRoleCreateTime returns the
            // stored one, or creates and stores one.
            if (!TextUtils.isEmpty(paramRoleInfo.getRoleCreateTime())) {
                roleCreateTime = paramRoleInfo.getRoleCreateTime();
            } else {
                roleCreateTime = loadRoleCreateTime(paramRoleInfo);
            }

            Log.i("f===", "commit role info:  create role " + roleCreateTime);
            //角色等级小于3，创建角色上报
            GameRoleInfo localGameRoleInfo = new GameRoleInfo();


            localGameRoleInfo.setServerID(paramRoleInfo.getGameServerId());
            localGameRoleInfo.setServerName(TextUtils.isEmpty(paramRoleInfo.getGameServerName()) ?
                    paramRoleInfo.getGameServerId() : paramRoleInfo.getGameServerName());
            localGameRoleInfo.setGameRoleName(paramRoleInfo.getRoleName());
            // An empty role id falls back to the uid, the same key loadRoleCreateTime uses.
            localGameRoleInfo.setGameRoleID(
                    TextUtils.isEmpty(paramRoleInfo.getRoleId()) ?
                            paramRoleInfo.getUid() : paramRoleInfo.getRoleId());
            localGameRoleInfo.setGameBalance("0");
            localGameRoleInfo.setVipLevel("0");//非空 给个固定值
            localGameRoleInfo.setGameUserLevel(TextUtils.isEmpty(paramRoleInfo.getRoleLev()) ?
                    "0" : paramRoleInfo.getRoleLev());
            localGameRoleInfo.setPartyName("pn");
            localGameRoleInfo.setRoleCreateTime(roleCreateTime);
            localGameRoleInfo.setPartyId("1");
            localGameRoleInfo.setGameRoleGender("1");
            localGameRoleInfo.setGameRolePower("1");
            localGameRoleInfo.setPartyRoleId("1");
            localGameRoleInfo.setPartyRoleName(paramRoleInfo.getRoleName());
            localGameRoleInfo.setProfessionId("1");
            localGameRoleInfo.setProfession("1");
            localGameRoleInfo.setFriendlist("无");

            // The third argument is true only for this creation report; the regular report below
            // passes false with the same field values.
            User.getInstance().setGameRoleInfo(JqGameHandler.activity, localGameRoleInfo, true);
            firstRoleCommit = false;
        }

        // Fills the cached creation time when the creation block was skipped and nothing is cached
        // yet, for example a first commit at level 3 or above.
        if (TextUtils.isEmpty(roleCreateTime)) {
            if (!TextUtils.isEmpty(paramRoleInfo.getRoleCreateTime())) {
                roleCreateTime = paramRoleInfo.getRoleCreateTime();
            } else {
                roleCreateTime = loadRoleCreateTime(paramRoleInfo);
            }
        }

        // Sent on every commit, including right after a creation report.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();

        gameRoleInfo.setServerID(paramRoleInfo.getGameServerId());
        gameRoleInfo.setServerName(TextUtils.isEmpty(paramRoleInfo.getGameServerName()) ?
                paramRoleInfo.getGameServerId() : paramRoleInfo.getGameServerName());
        gameRoleInfo.setGameRoleName(paramRoleInfo.getRoleName());
        gameRoleInfo.setGameRoleID(
                TextUtils.isEmpty(paramRoleInfo.getRoleId()) ?
                        paramRoleInfo.getUid() : paramRoleInfo.getRoleId());
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setVipLevel("0");
        gameRoleInfo.setGameUserLevel(TextUtils.isEmpty(paramRoleInfo.getRoleLev()) ?
                "0" : paramRoleInfo.getRoleLev());
        gameRoleInfo.setPartyName("pn");
        gameRoleInfo.setRoleCreateTime(roleCreateTime);
        gameRoleInfo.setPartyId("1");
        gameRoleInfo.setGameRoleGender("1");
        gameRoleInfo.setGameRolePower("1");
        gameRoleInfo.setPartyRoleId("1");
        gameRoleInfo.setPartyRoleName(paramRoleInfo.getRoleName());
        gameRoleInfo.setProfessionId("1");
        gameRoleInfo.setProfession("1");
        gameRoleInfo.setFriendlist("无");
        Log.d("f===", "commit role info:  else ");
        User.getInstance().setGameRoleInfo(JqGameHandler.activity, gameRoleInfo, false);
    }

    /**
     * 注销登录
     */
    public void logout2() {
        // Cleared so the logout notifier takes the float-ball branch, not the switch-account one.
        switchingAccount = false;
        User.getInstance().logout(JqGameHandler.activity);
    }

    /**
     * 去掉商品名中的数字，结果为空时使用默认名称
     */
    private String stripDigits(String goodName) {
        // Only ASCII 0-9 are removed: "60钻石" becomes "钻石", while "100", null or "" leave nothing,
        // so the default name is used.
        StringBuilder builder = new StringBuilder();
        if (goodName != null && !TextUtils.isEmpty(goodName)) {
            for (int i = 0; i < goodName.length(); i++) {
                char c = goodName.charAt(i);
                if (c < '0' || c > '9') {
                    builder.append(goodName.charAt(i));
                }
            }
        }

        if (TextUtils.isEmpty(builder.toString())) {
            builder.append("钻石");
        }
        return builder.toString();
    }

    /**
     * Last non-empty level from commitRoleInfo, used by submitPayment when the payment has no
     * level.
     */
    private String roleLevel = "1";

    /**
     * 提交充值档品信息
     */
    private void submitPayment(final PaymentInfo info, final String orderId) {

        // Truncated to an int, so "6.99" gives 6; a null or non-numeric amount throws here before
        // the channel is called.
        int intAmount = parseAmount(info.getOrderAmount());

        String defaultRoleCreateTime = "";

        // Order of lookup: the cached field, then the committed role's own time or its stored
        // time; only when no role was ever committed is the current time in seconds used,
        // zero-padded to ten digits and kept in the local variable, not in the field.
        if (TextUtils.isEmpty(roleCreateTime)) {
            if (roleInfo == null) {
                defaultRoleCreateTime = String.format("%010d", System.currentTimeMillis() / 1000);
            } else {
                if (!TextUtils.isEmpty(roleInfo.getRoleCreateTime())) {
                    roleCreateTime = roleInfo.getRoleCreateTime();
                } else {
                    roleCreateTime = loadRoleCreateTime(roleInfo);
                }
            }
        }

        Log.i("f===",
                !TextUtils.isEmpty(info.getRoleId()) ?
                        "pay roleid : " + info.getRoleId() :
                        "pay roleid == null "
        );

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(info.getServerId());
        gameRoleInfo.setServerName(TextUtils.isEmpty(info.getServerName()) ? info.getServerId() : info.getServerName());
        gameRoleInfo.setGameRoleName(info.getRoleName());
        gameRoleInfo.setGameRoleID(TextUtils.isEmpty(info.getRoleId()) ? info.getUid() : info.getRoleId());
        gameRoleInfo.setGameUserLevel(TextUtils.isEmpty(info.getRoleLevel()) ? roleLevel : info.getRoleLevel());
        gameRoleInfo.setVipLevel("1");
        gameRoleInfo.setGameBalance("0");
        gameRoleInfo.setPartyName(TextUtils.isEmpty(info.getPartyName()) ? "pn" : info.getPartyName());
        gameRoleInfo.setRoleCreateTime(!TextUtils.isEmpty(roleCreateTime) ? roleCreateTime : defaultRoleCreateTime);
        gameRoleInfo.setPartyId("1");
        gameRoleInfo.setGameRoleGender("1");
        gameRoleInfo.setGameRolePower("1");
        gameRoleInfo.setPartyRoleId("1");
        gameRoleInfo.setPartyRoleName(info.getRoleName());
        gameRoleInfo.setProfessionId("1");
        gameRoleInfo.setProfession("1");
        gameRoleInfo.setFriendlist("无");

        OrderInfo localOrderInfo = new OrderInfo();
        localOrderInfo.setCpOrderID(orderId);
        localOrderInfo.setGoodsName(stripDigits(info.getSubject()));
        // Count is ten times the truncated amount and amount is the truncated value, while price
        // keeps the exact parsed number: "6.99" gives count 60, amount 6, price 6.99.
        localOrderInfo.setCount(intAmount * 10);
        localOrderInfo.setAmount(intAmount);
        // Without a product id, the amount string serves as the goods id.
        localOrderInfo.setGoodsID(TextUtils.isEmpty(info.getProductId()) ? info.getOrderAmount() : info.getProductId());
        localOrderInfo.setExtrasParams(info.getExtraInfo());
        localOrderInfo.setPrice(Double.parseDouble(info.getOrderAmount()));
        localOrderInfo.setGoodsDesc(info.getSubject());

        // The outcome comes back through the PayNotifier registered in registerNotifiers.
        Payment.getInstance().pay(JqGameHandler.activity, localOrderInfo, gameRoleInfo);
    }

    private void requestFusionLogin(String channelUid, String channelToken) {

        RetrofitUtils.getInstance().fusionLogin(RequestFactory.getInstance().createFusionLoginRequest(channelUid, channelToken), new Observer<ResultContent<ResultFusionLoginBody>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultContent<ResultFusionLoginBody> result) {

                String responseCode = result.getHead().getResponseCode();

                int switchResult = -1;
                // Response code 00000 maps to 0; 30047, 30010 and 30002 get their own numbers, and
                // every other code stays -1.
                switch (responseCode) {
                    case "00000":
                        switchResult = 0;
                        break;
                    case "30047":
                        switchResult = 1;
                        break;
                    case "30010":
                        switchResult = 2;
                        break;
                    case "30002":
                        switchResult = 3;
                        break;
                }

                // Only case 0 reads the body; every other code shares the failure path, which
                // reports login_fail and also shows it as a toast.
                switch (switchResult) {
                    case 0:
                        ResultFusionLoginBody body = result.getBody();
                        onLoginSuccess(body.getUid(), body.getUserName(), body.getToken());
                        break;
                    case 1:
                    case 2:
                    case 3:
                    default:
                        String msg = ResourceUtils.getString(ResourceUtils.getResourceId("login_fail", "string"));
                        notifyLoginFail(msg);
                        ToastUtils.show(msg);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                String msg = ResourceUtils.getString(ResourceUtils.getResourceId("login_fail", "string"));
                // A network error reports the same failure, without a toast.
                notifyLoginFail(msg);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void onLoginSuccess(String uId, String userName, String token) {
        // Reset on each login so the new account's first low-level role report can again be a
        // creation report.
        firstRoleCommit = true;
        SdkConfig.token = token;
        LoginInfo info = new LoginInfo(uId, token);
        if (JqGameHandler.loginCallBack != null) {
            // The token is saved even when no callback is set, but userName is saved only when one
            // is.
            SdkConfig.userName = userName;
            JqGameHandler.loginCallBack.onSuccess(info);
        }
    }

    private void notifyLoginFail(String msg) {
        // Session, token and user name are cleared before the callback, so the callback sees a
        // logged-out state.
        SdkConfig.sessionId = "";
        SdkConfig.token = "";
        SdkConfig.userName = "";
        if (JqGameHandler.loginCallBack != null) {
            JqGameHandler.loginCallBack.onFail(msg);
        }
    }

    private void notifyPayFail(String msg) {
        // Failures always show a toast; success in notifyPaySuccess does not.
        ToastUtils.show(msg);
        if (JqGameHandler.payCallBack != null) {
            JqGameHandler.payCallBack.onFail(msg);
        }
    }

    private void notifyPaySuccess(String msg) {
        if (JqGameHandler.payCallBack != null) {
            JqGameHandler.payCallBack.onSuccess(msg);
        }
    }

    /**
     * 重置用户登录状态
     */
    private void resetLoginState() {
        // The creation-time cache and role fields are left untouched, so only login data is reset.
        JqGameHandler.loggedIn = false;
        SdkConfig.token = "";
        SdkConfig.userName = "";
        SdkConfig.sessionId = "";
    }

    /**
     * Cached creation time shared by commitRoleInfo and submitPayment; an empty string means
     * unknown. resetLoginState and onLoginSuccess do not clear it.
     */
    private String roleCreateTime = "";

    /**
     * 保存角色创建时间
     */
    private void saveRoleCreateTime(RoleInfo roleInfo, String createTime) {
        SharedPreferences.Editor editor = JqGameHandler.activity.getSharedPreferences("roleTimeData", Context.MODE_PRIVATE).edit();
        // The key is the role id, or the uid when the id is empty, the same key loadRoleCreateTime
        // reads; commit() writes to storage before returning.
        editor.putString(TextUtils.isEmpty(roleInfo.getRoleId()) ? roleInfo.getUid() : roleInfo.getRoleId(), createTime);
        editor.commit();
    }

    private String loadRoleCreateTime(RoleInfo roleInfo) {
        SharedPreferences sharedPreferences = JqGameHandler.activity.getSharedPreferences("roleTimeData", Context.MODE_PRIVATE);
        String str = sharedPreferences.getString(TextUtils.isEmpty(roleInfo.getRoleId()) ? roleInfo.getUid() : roleInfo.getRoleId(), "");
        // On the first lookup for a key, the current time in whole seconds is stored, so later
        // calls for the same role return that same value.
        if (TextUtils.isEmpty(str)) {
            long currentTime = System.currentTimeMillis();
            str = currentTime / 1000 + "";
            saveRoleCreateTime(roleInfo, str);
            return str;
        }
        return str;
    }

    /**
     * 金额字符串乘以系数 1 后取整
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    private int parseAmount(String amount) {
        BigDecimal price = new BigDecimal(amount);
        BigDecimal points = new BigDecimal("1");
        // Multiplying by 1 leaves the value unchanged; intValue drops the fraction, so "12" gives
        // 12 and "6.99" gives 6.
        return price.multiply(points).intValue();
    }
}
