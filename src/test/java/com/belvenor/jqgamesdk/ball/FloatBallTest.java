/*
 * Robolectric tests of the floating ball that the SDK adds to activity decor views. Each test
 * starts from the SdkTestBase app-and-init helpers and drives activity lifecycles through
 * ActivityController. Visibility is always read by tag lookup, so every check depends on
 * FloatBallManager.BALL_TAG staying on the ball view. The tests cover four cases: the ball shows
 * only while the main activity is in front, a server flag keeps it hidden, a repeated init still
 * reports one resume, and a tap switches the account.
 */
package com.belvenor.jqgamesdk.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.belvenor.jqgamesdk.MainActivity;
import com.belvenor.jqgamesdk.SdkTestBase;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.JqGameHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class FloatBallTest extends SdkTestBase {

    /**
     * Finds the ball by tag in the activity's decor view. If there is no ball, this throws
     * NullPointerException instead of failing an assertion.
     */
    private static int ballVisibility(Activity activity) {
        return activity.getWindow().getDecorView().findViewWithTag(FloatBallManager.BALL_TAG).getVisibility();
    }

    @Test
    public void ballShowsOnListedActivitiesOnlyAndHidesInTheBackground() throws Exception {
        startAndInit();
        assertEquals(View.VISIBLE, ballVisibility(mainActivity));

        // Follows the platform's transition order: the main activity pauses before the other
        // activity is set up and stops only afterwards. The ball exists on the plain Activity but
        // must stay GONE there.
        mainController.pause();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        mainController.stop();
        assertEquals(View.GONE, ballVisibility(other.get()));
        other.pause();
        mainController.restart().resume();
        other.stop().destroy();
        assertEquals(View.VISIBLE, ballVisibility(mainActivity));

        // Stopping the main activity with nothing else in front counts as going to the background,
        // so the ball must hide here too.
        mainController.pause().stop();
        assertEquals(View.GONE, ballVisibility(mainActivity));
        mainController.restart().resume();
        assertEquals(View.VISIBLE, ballVisibility(mainActivity));
    }

    @Test
    public void secondInitKeepsOneWatcher() throws Exception {
        startAndInit();
        ShadowToast.reset();
        click(mainActivity, "Show splash");
        completeInit(openInitActivity(true));

        // The log is cleared after the second init so only the next resume is counted. A count of
        // 2 would mean each init registered its own lifecycle watcher.
        ShadowLog.clear();
        mainController.pause().resume();
        assertEquals(1, ShadowLog.getLogsForTag("LifecycleReporter").stream()
                .filter(log -> log.msg.equals("onResume: " + MainActivity.class.getName())).count());
    }

    @Test
    public void floatDisabledByTheServerKeepsTheBallHidden() throws Exception {
        server.getSettings().setProperty("isFloatDisable", "1");
        startAndInit();
        assertEquals(View.GONE, ballVisibility(mainActivity));
    }

    @Test
    public void tapSwitchesTheAccountOnlyWhenLoggedIn() throws Exception {
        startAndInit();
        final List<String> heard = new ArrayList<>();
        JqGame.setSwitchAccountListener(() -> heard.add("onLogout"));
        View ball = mainActivity.getWindow().getDecorView().findViewWithTag(FloatBallManager.BALL_TAG);

        // Before login, a tap only shows the login-first toast and calls no listener.
        ball.performClick();
        assertEquals(string("please_login_first"), latestToast());

        login("jack");
        ball.performClick();
        // After login, one tap logs out and calls the switch-account listener exactly once.
        assertFalse(JqGameHandler.loggedIn);
        assertEquals(List.of("onLogout"), heard);
    }
}
