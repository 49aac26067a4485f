package com.belmevel.feiyu.util;

import android.content.Context;

/**
 * The app's stored settings and user fields, kept as text in the "config" preferences.
 */
public class SpUtils {
    private static final String NAME = "config";

    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).apply();
    }

    /** The stored text, or "" for a key never put. */
    public static Object get(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
