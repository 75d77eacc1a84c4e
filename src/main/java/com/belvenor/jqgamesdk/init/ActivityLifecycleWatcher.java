/*
 * Keeps the float view and float ball in step with whichever activity of the application is on
 * screen. On resume it records the current activity, reports it, shows the float view and attaches
 * the ball. It then hides the view again if the activity's class name is missing from the ball
 * list or present in the no-ball list. Both lists come from the InitActivity passed in.
 */
package com.belvenor.jqgamesdk.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belvenor.jqgamesdk.ball.FloatBallManager;
import com.belvenor.jqgamesdk.common.FloatViewHelper;
import com.belvenor.jqgamesdk.utils.ActivityHolder;
import com.belvenor.jqgamesdk.utils.AppContextUtils;
import com.belvenor.jqgamesdk.utils.LifecycleReporter;

class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Source of the two class-name arrays; the reference is kept after that activity finishes.
     */
    final InitActivity initActivity;
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.setCurrent(activity);
        LifecycleReporter.onResume(activity);
        // Shown first and hidden below when needed, so the final state depends on both lists; a
        // name in both lists ends up hidden.
        FloatViewHelper.show();
        FloatBallManager.getInstance().attach(activity);
        String className = activity.getClass().getName();
        boolean listContains = false;
        for (String name : InitActivity.getBallActivities(initActivity)){
            if (className.equals(name)){
                listContains = true;
                break;
            }
        }
        // Matching is on the exact fully qualified class name, so a subclass of a listed activity
        // still hides the view.
        if (!listContains){
            FloatViewHelper.hide();
        }

        for (String name : InitActivity.getNoBallActivities(initActivity)){
            if (className.equals(name)){
                FloatViewHelper.hide();
                break;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleReporter.onPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Hidden only once the whole app leaves the foreground, not when one of its activities is
        // replaced by another.
        if (AppContextUtils.isAppForeground()) {
            return;
        }
        FloatViewHelper.hide();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    ActivityLifecycleWatcher(InitActivity initActivity) {
        this.initActivity = initActivity;
    }
}
