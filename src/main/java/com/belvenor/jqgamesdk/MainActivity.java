/*
 * Demo activity that drives the JqGame SDK from buttons and forwards its own lifecycle to it.
 * onCreate loads the layout by resource name, passes itself to JqGame.onCreate, finds the two info
 * views, runs init and registers two empty account listeners. Each lifecycle override calls super
 * first and then the JqGame method of the same name. The static uid is written only by a
 * successful login and read by commitRoleInfo and pay, so those send null until login has
 * succeeded. The nested IResult classes take the untyped onSuccess(Object), cast it and pass it to
 * a typed handler.
 */
package com.belvenor.jqgamesdk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenor.jqgamesdk.bean.cp.AuthInfo;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.result.OnExitListener;
import com.belvenor.jqgamesdk.result.SwitchAccountForFloatBallListener;
import com.belvenor.jqgamesdk.result.SwitchAccountListener;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.belvenor.jqgamesdk.utils.ToastUtils;

public class MainActivity extends FragmentActivity {
    
    /**
     * Static, so it is shared by every instance and outlives the activity; null until the first
     * login callback succeeds.
     */
    static String uid;

    /**
     * 请在主界面(及整个SDK生命周期内仅)调用一次JqGame.init方法.
     */
    private void initSdk() {
        // Both outcomes show the SDK's message string as a short toast, so success and failure
        // look the same on screen.
        JqGame.init(this, new IResult<String>() {
            @Override
            public void onSuccess(String s) {
                Toast.makeText(MainActivity.this, s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(String s) {
                Toast.makeText(MainActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * 登录时发送角色信息
     */
    public void commitRoleInfo(View view){
        // Apart from uid, the role fields are fixed sample values.
        RoleInfo r = new RoleInfo();
        r.setUid(uid);
        r.setGameServerId("1");
        r.setRoleLev("30");
        r.setRoleName("Hello");
        JqGame.commitRoleInfo(r);
    }

    /**
     * 登录
     */
    public void login(View view) {
        // On success the callback fills the two info views and stores the uid for later role and
        // payment calls; a failed login leaves the views and uid unchanged.
        JqGame.login(this, new IResult<LoginInfo>() {


            @Override
            public void onSuccess(LoginInfo loginInfo) {
                loginInfoView.setText("LoginInfo:" + loginInfo.toString());
                currentTokenView.setText("CurrentToken:" + loginInfo.getToken());
                uid = loginInfo.getUid();
            }

            @Override
            public void onFail(String msg) {
                
            }
        });
    }

    /**
     * 注销用户
     */
    public void logout(View view) {
        JqGame.logout();
    }


    ///////////////////////////////////////////////////////

    /**
     * 以下内容为额外内容，client端及cp无需关心。
     */
    TextView loginInfoView;
    /**
     * Assigned in onCreate and null before it; login and BindResult write to these views.
     */
    TextView currentTokenView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to the SDK, whatever the request code.
        JqGame.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so a back press does not finish the activity here; what happens is
        // left to JqGame.exit, and onExit does nothing.
        JqGame.exit(this, new OnExitListener() {
            @Override
            public void onExit() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and view ids are looked up by name through ResourceUtils, so these strings must
        // match resource names in the package.
        setContentView(ResourceUtils.getResourceId("activity_main", "layout"));
        JqGame.onCreate(this);
        loginInfoView = findViewById(ResourceUtils.getResourceId("login_info_tv", "id"));
        currentTokenView = findViewById(ResourceUtils.getResourceId("current_token_tv", "id"));
        TextView appInfoView = findViewById(ResourceUtils.getResourceId("app_info", "id"));
        // Runs after JqGame.onCreate and after the views are found.
        initSdk();

        //额外设置监听，在游戏中没用
        JqGame.setSwitchAccountListener(new SwitchAccountListener() {
            @Override
            public void onLogout() {

            }
        });
        JqGame.setSwitchAccountForFloatBallListener(new SwitchAccountForFloatBallListener() {
            @Override
            public void onSwitchAccount() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        JqGame.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JqGame.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JqGame.onPause(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JqGame.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JqGame.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JqGame.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JqGame.onStop(this);
    }


    /**
     * 下单
     */
    public void pay(View view) {
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setOrderAmount("1");
        paymentInfo.setSubject("元宝");
        paymentInfo.setRoleName("Hello");
        // The bill number is the current time in milliseconds as a string, so two orders placed in
        // the same millisecond would get the same number.
        paymentInfo.setCpBillNo(System.currentTimeMillis() + "");//订单号
        paymentInfo.setUid(uid);//用户id
        paymentInfo.setServerId("1");//服务器id
        paymentInfo.setExtraInfo("JqGameSdk");//业务说明
        paymentInfo.setRemark("remark");
        paymentInfo.setRoleLevel("5");
        paymentInfo.setRoleId("Role_001");
        paymentInfo.setPartyName("帮派");//帮派
        paymentInfo.setServerName("区服名");//区服名

        // A successful payment only writes its result to the log; a failure is ignored.
        JqGame.pay(this, paymentInfo, new IResult<String>() {
            @Override
            public void onSuccess(String s) {
                Log.i("PaySuccessCall", "receive" + s);
            }

            @Override
            public void onFail(String s) {
            }
        });
    }


    public void showSplash(View view) {
        // Runs the same init as onCreate, so its result appears again as a toast.
        initSdk();
    }

    /**
     * 切换帐号
     *
     * @param view
     */
    public void switchAccount(View view) {
        JqGame.switchAccount();
    }

    static class IgnoredResult implements IResult {
        final MainActivity activity;

        IgnoredResult(MainActivity activity) {
            this.activity = activity;
        }

        public void handleSuccess(String s) {
        }

        @Override
        public void onFail(String s) {
        }

        @Override
        public void onSuccess(Object obj) {
            // The cast throws ClassCastException if the SDK passes something other than a String.
            handleSuccess((String) obj);
        }
    }

    static class PayResult implements IResult {
        final MainActivity activity;

        public void handlePayResult(String s) {
            ResourceUtils.getResourceId("$payResult", "CP " + s);
        }

        @Override
        public void onFail(String s) {
            ResourceUtils.getResourceId("$payResult", "CP " + s);
        }

        PayResult(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object obj) {
            // The result is cast to String before it is handled, as in the other result classes.
            handlePayResult((String) obj);
        }
    }

    static class BindResult implements IResult {
        final MainActivity activity;

        public void onSuccess(String s) {
            // The text shown is a fixed prefix followed by the SDK message; it needs the
            // activity's onCreate to have set loginInfoView.
            activity.loginInfoView.setText("\u7ED1\u5B9A\u6210\u529F\uFF1A" + s);
        }

        @Override
        public void onFail(String s) {
            activity.loginInfoView.setText("\u7ED1\u5B9A\u5931\u8D25\uFF1A" + s);
        }

        BindResult(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object obj) {
            // Because of the cast, Java picks the more specific onSuccess(String) overload, so
            // this calls the handler above and does not call itself.
            onSuccess((String) obj);
        }
    }

    static class RealNameResult implements IResult {
        final MainActivity activity;

        public void handleRealNameResult(String s) {
            Log.e("$Test", "realNameAuthentication onSuccess: ");
            // Both outcomes log a fixed line under the same tag and show the SDK message through
            // ToastUtils.
            ToastUtils.show(s);
        }

        @Override
        public void onFail(String s) {
            Log.e("$Test", "realNameAuthentication onFail: ");
            ToastUtils.show(s);
        }

        RealNameResult(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object obj) {
            handleRealNameResult((String) obj);
        }
    }

    static class AuthInfoResult implements IResult {
        final MainActivity activity;

        public void onSuccess(AuthInfo authInfo) {
            // equals is called on getCode(), so a null code throws NullPointerException; any code
            // other than "1" takes the else branch.
            if (authInfo.getCode().equals("1")) {
                Toast.makeText(activity, "\u5DF2\u5B9E\u540D\uFF0C\u751F\u65E5\u662F" + authInfo.getBirthday(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "\u672A\u5B9E\u540D", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFail(String s) {
            Toast.makeText(activity, "\u83B7\u53D6\u5B9E\u540D\u4FE1\u606F\u5931\u8D25", Toast.LENGTH_SHORT).show();
        }

        AuthInfoResult(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object obj) {
            // The cast selects the AuthInfo overload above rather than this method.
            onSuccess((AuthInfo) obj);
        }
    }
}
