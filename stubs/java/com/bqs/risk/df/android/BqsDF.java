/*
 * Plain stand-in for the BaiQiShi device-fingerprint SDK (a device service, not rebuilt):
 * initialize makes a random token for this device, getTokenKey returns it, and a listener set
 * after initialize hears onSuccess with it. Nothing is gathered or sent.
 */
package com.bqs.risk.df.android;

import android.content.Context;

import java.util.UUID;

public class BqsDF {
    private static String tokenKey;

    public static void initialize(Context context, BqsParams params) {
        tokenKey = UUID.randomUUID().toString().replace("-", "");
    }

    public static void setOnBqsDFListener(OnBqsDFListener listener) {
        if (tokenKey != null) {
            listener.onSuccess(tokenKey);
        } else {
            listener.onFailure("-1", "BqsDF.initialize was not called");
        }
    }

    public static String getTokenKey() {
        return tokenKey;
    }
}
