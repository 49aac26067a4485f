package com.belmevel.feiyu.util;

/**
 * The app's log: android.util.Log under the app's tag when no tag is given.
 */
public class Log {
    private static final String TAG = "feiyu";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
