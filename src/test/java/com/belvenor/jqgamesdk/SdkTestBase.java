package com.belvenor.jqgamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;


import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.config.SdkConfig;
import com.belvenor.jqgamesdk.init.InitActivity;
import com.belvenor.jqgamesdk.pay.PayActivity;
import com.belvenor.jqgamesdk.platform.AccountDatabase;
import com.belvenor.jqgamesdk.platform.PlatformManager;
import com.belvenor.jqgamesdk.result.IResult;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.szyhxiaomi.Payment;
import com.szyhxiaomi.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

/**
 * Runs the sample app under Robolectric against one game server stand-in on a free loopback port,
 * with the SDK's static state cleared before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static GameServer server;

    protected ActivityController<MainActivity> mainController;
    protected MainActivity mainActivity;

    @Before
    public void resetSdk() throws Exception {
        if (server == null) {
            server = new GameServer(0, new Properties());
            server.start();
        }
        server.getSettings().clear();
        server.getRoles().clear();
        SdkConfig.serverUrl = server.getUrl();
        SdkConfig.uid = SdkConfig.token = SdkConfig.userName = SdkConfig.sessionId = SdkConfig.deviceId = null;
        SdkConfig.floatDisabled = false;
        setStatic(RetrofitUtils.class, "instance", null);
        setStatic(PlatformManager.class, "instance", null);
        setStatic(JqGameHandler.class, "initialized", false);
        JqGameHandler.loggedIn = false;
        JqGame.sIResultInit = null;
        JqGame.sIResultLoginInfo = null;
        JqGame.sIResultPay = null;
        JqGame.sOnExitListener = null;
        AccountDatabase.closeDatabase();
        Payment.getInstance().setPaidForTest(false);
        User.getInstance().getCreatedRoles().clear();
        User.getInstance().getUpdatedRoles().clear();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The game's side of a call: remembers the last answer as "onSuccess: .." or "onFail: ..". */
    public static class RecordingResult<T> implements IResult<T> {
        public String last;

        @Override
        public void onSuccess(T t) {
            last = "onSuccess: " + t;
        }

        @Override
        public void onFail(String msg) {
            last = "onFail: " + msg;
        }
    }

    /** Runs the main looper until done says so, while server replies arrive on other threads. */
    protected static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting for " + what);
    }

    /** Runs the main looper for a second of real time, for server replies that may not come. */
    protected static void idleForASecond() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Points the SDK at a loopback port where no server listens. */
    protected static void pointAtNoServer() throws Exception {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            SdkConfig.serverUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        setStatic(RetrofitUtils.class, "instance", null);
    }

    /** Starts a server on a free loopback port that answers every request under path with reply. */
    protected static HttpServer serve(String path, byte[] reply) throws java.io.IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        httpServer.start();
        return httpServer;
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String string(String name) {
        return ResourceUtils.getString(ResourceUtils.getResourceId(name, "string"));
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens MainActivity as the launcher does; its onCreate starts init. */
    protected void startApp() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        mainActivity = mainController.get();
    }

    /**
     * Brings up the InitActivity that the last init started, over MainActivity, and answers its
     * permission request as the player would.
     */
    protected ActivityController<InitActivity> openInitActivity(boolean allowPermission) {
        Intent intent = nextStartedActivity();
        assertEquals(InitActivity.class.getName(), intent.getComponent().getClassName());
        mainController.pause();
        ActivityController<InitActivity> initController = Robolectric.buildActivity(InitActivity.class, intent).setup();
        mainController.stop();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStartedActivity().getAction());
        int answer = allowPermission ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        initController.get().onRequestPermissionsResult(1,
                new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {answer, answer});
        return initController;
    }

    /** After the splash, InitActivity finishes and MainActivity comes back to the front. */
    protected void finishSplash(ActivityController<InitActivity> initController) {
        idleFor(2000);
        if (initController.get().isFinishing()) {
            initController.pause();
            mainController.restart().resume();
            initController.stop().destroy();
        }
    }

    /** Opens the PayActivity that the last pay started, as the system would. */
    protected static ActivityController<PayActivity> openPayActivity() {
        Intent intent = nextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PayActivity.class, intent).setup();
    }

    /** Waits for init to succeed, then for the splash to end. */
    protected void completeInit(ActivityController<InitActivity> initController) throws InterruptedException {
        idleUntil("init", () -> string("init_success").equals(latestToast()));
        finishSplash(initController);
    }

    /** Starts the app and runs init through to its success. */
    protected void startAndInit() throws InterruptedException {
        startApp();
        completeInit(openInitActivity(true));
    }

    protected static void click(Activity activity, String buttonText) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button && buttonText.equals(((Button) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        fail("no button " + buttonText);
    }

    /** Taps a button of the dialog in front, as the player would. */
    protected static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the channel's sign-in dialog with an account name, or cancels it when null. */
    protected static void answerChannelLogin(String account) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (account == null) {
            clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        } else {
            ((EditText) shadowOf(dialog).getView()).setText(account);
            clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        }
    }

    /** Logs in through MainActivity's button and the channel's dialog. */
    protected void login(String account) throws InterruptedException {
        click(mainActivity, "Login");
        answerChannelLogin(account);
        idleUntil("login", () -> JqGameHandler.loggedIn);
    }
}
