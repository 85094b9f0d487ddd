/*
 * Stand-in for the BaiQiShi operator-login SDK's listener (a sign-in service, not rebuilt).
 */
package com.bqs.crawler.cloud.sdk;

public interface OnLoginResultListener {
    void onLoginSuccess(int serviceId);

    void onLoginFailure(String resultCode, String resultDesc, int serviceId);
}
