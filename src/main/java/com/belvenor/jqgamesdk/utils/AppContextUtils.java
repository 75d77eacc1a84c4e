/*
 * Holds the app context that JqApplication stores in onCreate, for the other utilities to use.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;

import com.belvenor.jqgamesdk.app.JqApplication;

public class AppContextUtils {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isAppForeground() {
        // Works only when the stored context is a JqApplication; if nothing is stored yet, the
        // call throws.
        return ((JqApplication) context).isForeground();
    }
}
