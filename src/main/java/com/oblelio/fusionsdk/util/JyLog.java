/*
 * Thin wrappers over android.util.Log that write every message under the one FusionSDK tag;
 * String.valueOf turns a null message into the text null instead of failing.
 */
package com.oblelio.fusionsdk.util;

import android.util.Log;

/**
 * 融合SDK日志,统一使用一个标签
 */
public class JyLog {
    private static final String TAG = "FusionSDK";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg, Throwable tr) {
        Log.w(TAG, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, String.valueOf(msg), tr);
    }
}
