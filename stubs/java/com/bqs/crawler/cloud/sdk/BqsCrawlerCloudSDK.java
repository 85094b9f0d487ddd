/*
 * Plain stand-in for the BaiQiShi operator-login SDK (a sign-in service, not rebuilt): loginMno
 * reports onLoginSuccess when name, certNo and mobile are set, else onLoginFailure. No operator
 * is contacted.
 */
package com.bqs.crawler.cloud.sdk;

import android.app.Activity;
import android.text.TextUtils;

public class BqsCrawlerCloudSDK {
    /** The service id reported for the mobile operator login. */
    public static final int SERVICE_ID_MNO = 1;
    private static BqsParams params;
    private static OnLoginResultListener listener;

    public static void setParams(BqsParams bqsParams) {
        params = bqsParams;
    }

    public static void setFromActivity(Activity activity) {
    }

    public static void setOnLoginResultListener(OnLoginResultListener loginResultListener) {
        listener = loginResultListener;
    }

    public static void loginMno() {
        if (params != null && !TextUtils.isEmpty(params.getName()) && !TextUtils.isEmpty(params.getCertNo())
                && !TextUtils.isEmpty(params.getMobile())) {
            listener.onLoginSuccess(SERVICE_ID_MNO);
        } else {
            listener.onLoginFailure("CCOM3004", "姓名、身份证号或手机号为空", SERVICE_ID_MNO);
        }
    }
}
