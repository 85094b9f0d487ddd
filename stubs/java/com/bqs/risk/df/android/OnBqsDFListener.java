/*
 * Stand-in for the BaiQiShi device-fingerprint SDK's listener (a device service, not rebuilt).
 */
package com.bqs.risk.df.android;

public interface OnBqsDFListener {
    void onSuccess(String tokenKey);

    void onFailure(String errCode, String errMsg);
}
