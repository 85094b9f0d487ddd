/*
 * Stand-in for ImmersionBar (com.gyf.barlibrary, not served by Maven Central): only the members
 * this app calls; init() colours the status bar.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;

public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor = Color.BLACK;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarColor(String color) {
        statusBarColor = Color.parseColor(color);
        return this;
    }

    public void init() {
        activity.getWindow().setStatusBarColor(statusBarColor);
    }
}
