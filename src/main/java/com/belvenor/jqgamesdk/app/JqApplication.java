/*
 * Keeps one list and one counter that the whole app shares, both fed by lifecycle callbacks that
 * onCreate registers. Each created activity is added to the list and dropped when destroyed, and
 * the counter goes up on start and down on stop. isForeground reads the counter, and
 * finishAllActivity finishes every listed activity and then empties the list.
 * AppContextUtils.isAppForeground casts its stored context back to this class, so onCreate must
 * store this object there.
 */
package com.belvenor.jqgamesdk.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belvenor.jqgamesdk.utils.AppContextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app context for AppContextUtils and every created activity, so that exit can finish
 * them all.
 */
public class JqApplication extends Application {

    private final List<Activity> activities = new ArrayList<>();

    /**
     * Activities between onStart and onStop; the app is in front while it is above 0.
     */
    private int startedCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextUtils.setContext(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Android starts the new activity before stopping the one it covers, so switching
                // screens moves the count 1, 2, 1 and never through 0.
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    public boolean isForeground() {
        return startedCount > 0;
    }

    public void finishAllActivity() {
        // Loops over a copy, so the loop is unaffected if the list changes while activities
        // finish.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is empty at once, though destroy callbacks may come later; removing an activity
        // no longer listed does nothing.
        activities.clear();
    }
}
