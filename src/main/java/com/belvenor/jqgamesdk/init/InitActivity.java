/*
 * Runs SDK start-up behind a splash animation: it checks the phone-state permission, reads the
 * device id, waits for a network, calls the init endpoint and applies the server's close, update
 * and config settings. The flags initFinished and splashFinished are set by the init outcome and
 * by the end of the splash. finishIfReady closes the activity only when both are true, so neither
 * path finishes it alone. Results reach JqGameHandler.initCallback through onInitSuccess or
 * onInitFail, and a successful init registers one lifecycle watcher per application. Transport
 * errors are retried up to three times, 3000 ms apart.
 */
package com.belvenor.jqgamesdk.init;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.belvenor.jqgamesdk.config.SdkConfig;
import com.belvenor.jqgamesdk.base.BaseActivity;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.bean.result.ResultInitBody;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.utils.DeviceUtils;
import com.belvenor.jqgamesdk.utils.NetworkUtils;
import com.belvenor.jqgamesdk.utils.RequestFactory;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.belvenor.jqgamesdk.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class InitActivity extends BaseActivity {

    /**
     * Set by onInitSuccess or onInitFail; together with splashFinished it gates finishIfReady.
     */
    private boolean initFinished = false;
    /**
     * Package-visible so the splash listener class in this package can set it.
     */
    boolean splashFinished = false;

    private Handler handler = new Handler();
    /**
     * Counts failed requests across retries and is never reset, so at most three retries happen in
     * this activity's life.
     */
    private int retryCount = 0;

    /**
     * Non-null only while waiting for connectivity; cleared when the receiver unregisters itself,
     * so onDestroy does not unregister it a second time.
     */
    private BroadcastReceiver networkReceiver;

    private String[] ballActivities;
    private String[] noBallActivities;
    /**
     * Static so the lifecycle watcher is registered once per Application even when this activity
     * is created again.
     */
    private static Application watchedApplication;

    @Override
    public void onBackPressed() {
        //禁止返回按钮
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getResourceId("activity_init", "layout"));
        // Class names that keep the float view visible and class names that always hide it;
        // ActivityLifecycleWatcher reads both arrays.
        ballActivities = getResources().getStringArray(ResourceUtils.getResourceId("ball_activities", "array"));
        noBallActivities = getResources().getStringArray(ResourceUtils.getResourceId("no_ball_activities", "array"));

        //权限
        String[] permissions = new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only READ_PHONE_STATE is checked; if it is missing, both permissions are requested and
        // init continues in onRequestPermissionsResult, otherwise init starts right here.
        if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            String deviceId = DeviceUtils.getDeviceId();
            // An empty device id is stored instead of null.
            SdkConfig.deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
            initWhenNetworkReady();
        }

        // The splash starts at once and runs alongside permission and init, so whichever finishes
        // last closes the activity.
        showSplashAnimation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the request above; a denial or an empty result array leaves the
        // device id empty, but init still goes ahead.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            String deviceId = DeviceUtils.getDeviceId();
            SdkConfig.deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
        } else {
            SdkConfig.deviceId = "";
        }
        initWhenNetworkReady();
    }

    private void initWhenNetworkReady(){
        // With no connection a toast is shown and a connectivity receiver waits; the first
        // broadcast that finds a network unregisters it and starts init exactly once.
        if (NetworkUtils.isNetworkAvailable()){
            requestInit();
        } else {
            ToastUtils.show(ResourceUtils.getString(ResourceUtils.getResourceId("network_not_available", "string")));
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (NetworkUtils.isNetworkAvailable()){
                        unregisterReceiver(this);
                        networkReceiver = null;
                        requestInit();
                    }
                }
            };
            registerReceiver(networkReceiver, intentFilter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    private void requestInit() {
        RetrofitUtils.getInstance().init(RequestFactory.getInstance().createInitParams(), new Observer<ResultContent<ResultInitBody>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull ResultContent<ResultInitBody> resultContent) {
                // Code 00000 goes to handleInitResult, 30046 shows the player_is_banned text
                // before failing, and any other code fails without a retry; only errors reaching
                // onError are retried.
                switch (resultContent.getHead().getResponseCode()){
                    case "00000":
                        handleInitResult(resultContent.getBody());
                        break;

                    case "30046":
                        ToastUtils.show(ResourceUtils.getResourceId("player_is_banned", "string"));
                        onInitFail();
                        break;

                    default:
                        onInitFail();
                        break;
                }
            }

            @Override
            public void onError(@NonNull Throwable e1) {
                retryInit();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    final void retryInit(){
        retryCount++;
        // The counter is incremented first, so errors 1 to 3 schedule another request after 3000
        // ms and the fourth reports failure.
        if (retryCount <= 3){
            ToastUtils.show(ResourceUtils.getString(ResourceUtils.getResourceId("retry_init_please_wait", "string")));
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestInit();
                }
            }, 3000);
        } else {
            ToastUtils.show(ResourceUtils.getString(ResourceUtils.getResourceId("retry_init_fail", "string")));
            onInitFail();
        }

    }

    private void handleInitResult(ResultInitBody body) {
        String closeState = body.getCloseState();
        // closeState "1" opens the close URL and ends init as failed, skipping both the update
        // check and the config.
        if ("1".equals(closeState)) {
            openUrl(body.getCloseUrl());
            onInitFail();
            return;
        }

        String updateState = body.getUpdateState();
        // updateState "2" shows a dialog that opens the URL and then fails init. "1" applies the
        // config before an optional dialog whose buttons both lead to success. Any other value
        // succeeds directly.
        if ("2".equals(updateState)) {
            showForceUpdateDialog(body.getUpdateUrl());
            return;
        } else if ("1".equals(updateState)) {
            showOptionalUpdateDialog(body.getUpdateUrl());
            applyInitConfig(body);
            return;
        }

        applyInitConfig(body);
        onInitSuccess();
    }

    private void applyInitConfig(ResultInitBody body) {
        // floatDisabled is true only for the exact string "1"; all three values are stored in
        // static SdkConfig fields.
        SdkConfig.floatDisabled = "1".equals(body.getIsFloatDisable());
        SdkConfig.linkQq = body.getLinkQq();
        SdkConfig.linkTel = body.getLinkTel();
    }

    private void showForceUpdateDialog(final String url) {
        // Not cancelable and with one button, so the dialog can only be left through the update
        // path, which then fails init.
        new AlertDialog.Builder(this)
                .setTitle(ResourceUtils.getResourceId("update_title", "string"))
                .setCancelable(false)
                .setPositiveButton(ResourceUtils.getResourceId("update", "string"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openUrl(url);
                        onInitFail();
                    }
                }).create().show();

    }

    private void showOptionalUpdateDialog(final String url) {
        new AlertDialog.Builder(this)
                .setTitle(ResourceUtils.getResourceId("update_title", "string"))
                .setCancelable(false)
                .setPositiveButton(ResourceUtils.getResourceId("update", "string"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openUrl(url);
                        onInitSuccess();
                    }
                })
                .setNegativeButton(ResourceUtils.getResourceId("cancel", "string"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        onInitSuccess();
                    }
                })
                .create().show();
    }

    final void openUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Names a fixed browser component first; startActivity throws ActivityNotFoundException
        // when that component is absent, which the catch below handles.
        intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no stock browser: let the system pick one
            startActivity(intent.setComponent(null));
        }
    }

    final void onInitFail(){
        // initCallback is dereferenced without a check, so it has to be assigned before this
        // activity runs init.
        JqGameHandler.initCallback.onFail(ResourceUtils.getString(ResourceUtils.getResourceId("init_fail", "string")));
        initFinished = true;
        finishIfReady();
    }

    private void onInitSuccess(){
        // Comparing with the stored Application keeps a second launch in the same process from
        // registering a second watcher.
        if (watchedApplication != getApplication()) {
            watchedApplication = getApplication();
            watchedApplication.registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher(this));
        }
        JqGameHandler.initCallback.onSuccess(ResourceUtils.getString(ResourceUtils.getResourceId("init_success", "string")));
        initFinished = true;
        finishIfReady();
    }

    private void showSplashAnimation(){
        final FrameLayout layout = (FrameLayout) getWindow().getDecorView();
        // Inflated with the decor view as parent for its layout params, then added below at full
        // size so it covers the whole window.
        final View view = LayoutInflater.from(this).inflate(ResourceUtils.getResourceId("anim_splash", "layout"), layout, false);
        // Consumes every touch so the content under the splash cannot be used while it plays.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        layout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        Animator animator = AnimatorInflater.loadAnimator(this, ResourceUtils.getResourceId("splash", "animator"));
        animator.setTarget(view);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                layout.removeView(view);
                splashFinished = true;
                finishIfReady();
            }
        });
        animator.start();
    }

    private void finishIfReady(){
        // Keeps finish from being called again once finishing has already started.
        if (isFinishing()){
            return;
        }

        if (initFinished && splashFinished){
            finish();
        }
    }

    /**
     * Static accessors that let the helper classes in this package reach the private arrays and
     * onInitSuccess.
     */
    static String[] getBallActivities(InitActivity initActivity) {
        return initActivity.ballActivities;
    }

    static String[] getNoBallActivities(InitActivity initActivity) {
        return initActivity.noBallActivities;
    }

    static void onUpdateDialogClicked(InitActivity initActivity) {
        initActivity.onInitSuccess();
    }
}
