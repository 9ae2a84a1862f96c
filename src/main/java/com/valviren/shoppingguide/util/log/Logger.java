/*
 * Sends debug and error messages to Logcat under one tag.
 */
package com.valviren.shoppingguide.util.log;

import android.util.Log;

/**
 * 日志工具，统一使用 tag "ShoppingGuide"。
 */
public class Logger {

    private static final String TAG = "ShoppingGuide";

    private Logger() {
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
