package com.belvenor.jqgamesdk.utils;

import android.content.Context;

/**
 * Looks resources up by name, so the SDK does not depend on the game's R class.
 */
public class ResourceUtils {

    public static int getResourceId(String name, String type) {
        Context context = AppContextUtils.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(int id) {
        return AppContextUtils.getContext().getString(id);
    }
}
