package com.belvenor.jqgamesdk.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in front, which the float ball acts on.
 */
public class ActivityHolder {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    public static void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrent() {
        return current.get();
    }
}
