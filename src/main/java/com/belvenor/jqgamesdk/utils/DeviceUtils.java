/*
 * Reads the ANDROID_ID secure setting through the stored app context, which must already be set.
 */
package com.belvenor.jqgamesdk.utils;

import android.provider.Settings;

public class DeviceUtils {

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContextUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
