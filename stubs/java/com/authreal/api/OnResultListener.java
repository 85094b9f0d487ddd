/*
 * Stand-in for the YouDun (authreal) face / ID-card SDK's listener (an identity service, not rebuilt).
 */
package com.authreal.api;

public interface OnResultListener {
    void onResult(String json);
}
