/*
 * Adds one tagged ImageView to an activity's decor view as the float ball, hidden at first. It is
 * placed at the start edge and centred vertically, and a tap on it calls
 * JqGame.switchAccountForFloatBall. The BALL_TAG constant is also how FloatViewHelper finds the
 * ball to show or hide it.
 */
package com.belvenor.jqgamesdk.ball;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belvenor.jqgamesdk.common.FloatViewHelper;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.utils.ResourceUtils;

/**
 * Puts the float ball on an activity's window; a tap on it switches the account.
 */
public class FloatBallManager {
    public static final String BALL_TAG = "jq_float_ball";

    private static final FloatBallManager instance = new FloatBallManager();

    public static FloatBallManager getInstance() {
        return instance;
    }

    public void attach(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // One ball per window: a second attach on the same window returns here and does not call
        // show again.
        if (decorView.findViewWithTag(BALL_TAG) != null) {
            return;
        }
        ImageView ball = new ImageView(activity);
        ball.setTag(BALL_TAG);
        // The drawable is looked up by name in the app's package at run time.
        ball.setImageResource(ResourceUtils.getResourceId("float_ball", "drawable"));
        ball.setVisibility(View.GONE);
        ball.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JqGame.switchAccountForFloatBall();
            }
        });
        decorView.addView(ball, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        // show acts on the activity ActivityHolder holds, so this ball appears only if that is the
        // activity passed in and floats are not disabled.
        FloatViewHelper.show();
    }
}
