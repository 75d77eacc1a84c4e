/*
 * Finds the float ball by FloatBallManager.BALL_TAG in the window of the activity that
 * ActivityHolder holds, and shows or hides it.
 */
package com.belvenor.jqgamesdk.common;

import android.app.Activity;
import android.view.View;

import com.belvenor.jqgamesdk.ball.FloatBallManager;
import com.belvenor.jqgamesdk.config.SdkConfig;
import com.belvenor.jqgamesdk.utils.ActivityHolder;

/**
 * Shows or hides the float ball of the activity in front.
 */
public class FloatViewHelper {

    public static void show() {
        // Only show checks SdkConfig.floatDisabled; hide always goes ahead.
        if (!SdkConfig.floatDisabled) {
            setBallVisibility(View.VISIBLE);
        }
    }

    public static void hide() {
        setBallVisibility(View.GONE);
    }

    private static void setBallVisibility(int visibility) {
        Activity activity = ActivityHolder.getCurrent();
        // Does nothing when no activity is held or it has been collected.
        if (activity == null) {
            return;
        }
        View ball = activity.getWindow().getDecorView().findViewWithTag(FloatBallManager.BALL_TAG);
        // Absent until FloatBallManager.attach has run for this window, and then nothing changes.
        if (ball != null) {
            ball.setVisibility(visibility);
        }
    }
}
