package com.belvenor.jqgamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belvenor.jqgamesdk.common.JqGameHandler;
import com.belvenor.jqgamesdk.init.InitActivity;
import com.belvenor.jqgamesdk.pay.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.Reader;

/**
 * Not a test: starts the sample app under Robolectric, its host, against the game server stand-in,
 * then taps the buttons named in -Dbuttons in order and prints the screen after each. The channel's
 * sign-in dialog is answered with -Daccount; -Dsettings names a properties file for the server.
 * Run: mvn -B test -Dtest=SampleApp
 */
public class SampleApp extends SdkTestBase {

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
            click(mainActivity, button);
            if (button.equals("Login")) {
                answerChannelLogin(System.getProperty("account", "player1"));
            }
            openActivities();
            show(button);
        }
    }

    /** Opens what the app started, as the system would, and lets the server answer. */
    private void openActivities() throws InterruptedException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        String started = next == null || next.getComponent() == null ? "" : next.getComponent().getClassName();
        ActivityController<InitActivity> initController = null;
        if (started.equals(InitActivity.class.getName())) {
            initController = openInitActivity(true);
        } else if (started.equals(PayActivity.class.getName())) {
            openPayActivity();
        }
        idleForASecond();
        if (initController != null) {
            finishSplash(initController);
        }
    }

    private void show(String step) {
        System.out.println("== " + step + " ==");
        System.out.println("  " + ((TextView) mainActivity.findViewById(R.id.login_info_tv)).getText());
        System.out.println("  " + ((TextView) mainActivity.findViewById(R.id.current_token_tv)).getText());
        System.out.println("  logged in: " + JqGameHandler.loggedIn + ", toast: " + latestToast());
    }
}
