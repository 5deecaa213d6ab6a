/*
 * Writes debug, info and error lines to the Android log under the one tag in TAG.
 */
package cn.obterel.scard.util;

import android.util.Log;

/**
 * Log lines under one tag; a null message (a failed request's body) is logged as "null".
 */
public class LogUtils {
    private static final String TAG = "SCard";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logResponse(String response) {
        // The prefix marks response bodies in the log, and string concatenation turns a null body
        // into "response: null".
        Log.i(TAG, "response: " + response);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
