/*
 * Shows a short toast with the given text.
 */
package com.valvitix.baichuandai.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts from any screen.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
