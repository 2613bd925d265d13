/*
 * Thin wrappers over Log.d; the one-argument form uses the fixed tag TLog.
 */
package com.ixvalia.policepartybuilding.tsbutils;

import android.util.Log;

/**
 * 打印调试日志
 */
public class TLog {

    private static final String TAG = "TLog";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
