/*
 * Thin static wrappers that pass a tag and message straight to android.util.Log at the debug,
 * info, warn and error levels.
 */
package com.obmevo.eastfutures.utils;

import android.util.Log;

public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
