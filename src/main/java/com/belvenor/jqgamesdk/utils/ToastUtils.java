/*
 * Shows short toasts through the app context, given either the text or a string resource id that
 * ResourceUtils resolves.
 */
package com.belvenor.jqgamesdk.utils;

import android.widget.Toast;

public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(AppContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(ResourceUtils.getString(resId));
    }
}
