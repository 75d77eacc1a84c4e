/*
 * Animator listener that, when the splash ends, removes the splash view from its layout, marks
 * splashFinished on the InitActivity and then calls retryInit. Unlike the splash listener inside
 * InitActivity, it does not call finishIfReady.
 */
package com.belvenor.jqgamesdk.init;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

class SplashAnimationEndListener extends AnimatorListenerAdapter {
    final InitActivity initActivity;
    final FrameLayout layout;
    final View view;
    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        layout.removeView(view);
        initActivity.splashFinished = true;
        // retryInit increments the shared retryCount, so this call uses up one of the three
        // retries, or reports failure once they are spent.
        initActivity.retryInit();
    }

    SplashAnimationEndListener(InitActivity initActivity, FrameLayout layout, View view) {
        super();
        this.initActivity = initActivity;
        this.layout = layout;
        this.view = view;
    }
}
