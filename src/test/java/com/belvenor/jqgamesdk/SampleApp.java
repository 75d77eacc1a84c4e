package com.belvenor.jqgamesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvenor.jqgamesdk.ball.FloatBallManager;
import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.init.InitActivity;
import com.belvenor.jqgamesdk.pay.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Not a test: starts the sample app under Robolectric, its host, against the game server stand-in,
 * then taps the buttons named in -Dbuttons in order and prints the screen after each. A name is a
 * button of the dialog in front, Back (the back key), Ball (the float ball) or a button of
 * MainActivity. The channel's sign-in dialog is answered with -Daccount whenever it is in front;
 * -Dsettings names a properties file for the server.
 * Run: mvn -B test -Dtest=SampleApp
 */
public class SampleApp extends SdkTestBase {
    /** The InitActivity in front of MainActivity, until it finishes. */
    private ActivityController<InitActivity> initController;

    @Test
    public void run() throws Exception {
        if (System.getProperty("settings") != null) {
            try (Reader reader = new FileReader(System.getProperty("settings"))) {
                server.getSettings().load(reader);
            }
        }
        startApp();
        openActivities();
        show("Started");
        for (String button : System.getProperty("buttons", "Login,Commit role info,Pay,Logout").split(",")) {
            ShadowToast.reset();
            tap(button);
            AlertDialog dialog = dialogInFront();
            if (dialog != null && shadowOf(dialog).getView() instanceof EditText) {
                answerChannelLogin(System.getProperty("account", "player1"));
            }
            openActivities();
            show(button);
        }
    }

    private void tap(String button) {
        AlertDialog dialog = dialogInFront();
        if (button.equals("Back")) {
            mainActivity.onBackPressed();
        } else if (button.equals("Ball")) {
            if (ball() == null) {
                fail("no float ball");
            }
            ball().performClick();
        } else if (dialog != null && dialogButtons(dialog).containsKey(button)) {
            dialogButtons(dialog).get(button).performClick();
        } else {
            click(mainActivity, button);
        }
    }

    private static AlertDialog dialogInFront() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The buttons that the dialog shows, by their text. */
    private static Map<String, Button> dialogButtons(AlertDialog dialog) {
        Map<String, Button> buttons = new LinkedHashMap<>();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                buttons.put(button.getText().toString(), button);
            }
        }
        return buttons;
    }

    private View ball() {
        return mainActivity.getWindow().getDecorView().findViewWithTag(FloatBallManager.BALL_TAG);
    }

    /** Opens what the app started, as the system would, and lets the server answer. */
    private void openActivities() throws InterruptedException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        String started = next == null || next.getComponent() == null ? "" : next.getComponent().getClassName();
        if (started.equals(InitActivity.class.getName())) {
            initController = openInitActivity(true);
        } else if (started.equals(PayActivity.class.getName())) {
            openPayActivity();
        }
        idleForASecond();
        if (initController != null) {
            finishSplash(initController);
            if (initController.get().isDestroyed()) {
                initController = null;
            }
        }
    }

    private void show(String step) {
        System.out.println("== " + step + " ==");
        System.out.println("  " + ((TextView) mainActivity.findViewById(R.id.login_info_tv)).getText());
        System.out.println("  " + ((TextView) mainActivity.findViewById(R.id.current_token_tv)).getText());
        System.out.println("  logged in: " + JqGameHandler.loggedIn + ", toast: " + latestToast());
        AlertDialog dialog = dialogInFront();
        if (dialog != null) {
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " " + dialogButtons(dialog).keySet());
        }
        System.out.println("  float ball: " + (ball() == null ? "none" : ball().getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        for (Intent started = nextStartedActivity(); started != null; started = nextStartedActivity()) {
            System.out.println("  started: " + started.getAction() + " " + started.getData());
        }
        System.out.println("  MainActivity finishing: " + mainActivity.isFinishing());
    }
}
