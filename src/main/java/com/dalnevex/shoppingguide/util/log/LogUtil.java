/*
 * Static wrappers over android.util.Log at the debug, info and error levels, all under one tag, so
 * filtering on that tag shows every line.
 */
package com.dalnevex.shoppingguide.util.log;

import android.util.Log;

/**
 * Writes the app's log lines through android.util.Log under one tag.
 */
public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
