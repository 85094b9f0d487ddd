package com.valvitix.baichuandai.utils;

import android.util.Log;

/**
 * Logcat output of the app.
 */
public class LogUtils {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
