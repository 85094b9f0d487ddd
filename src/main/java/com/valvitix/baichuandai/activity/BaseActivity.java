/*
 * Base screen: each subclass joins the AppManager list while alive, gets its own connectivity
 * receiver, becomes the static listener, and gains a title bar helper, one reusable loading dialog
 * and a class-based start shortcut. onDestroy hides the dialog, unregisters the receiver and
 * leaves the list, so subclasses must call super in both onCreate and onDestroy to keep these
 * pairs matched.
 */
package com.valvitix.baichuandai.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valvitix.baichuandai.R;
import com.valvitix.baichuandai.manager.AppManager;
import com.valvitix.baichuandai.receiver.NetworkBroadcastReceiver;
import com.valvitix.baichuandai.utils.NetworkUtils;
import com.valvitix.baichuandai.utils.ToastUtils;

/**
 * Base of every screen: network notice, title bar, loading dialog and the AppManager list.
 */
public class BaseActivity extends FragmentActivity implements NetworkBroadcastReceiver.NetChangeListener {
    /** The screen created last; a NetworkBroadcastReceiver made then reports to it. */
    public static NetworkBroadcastReceiver.NetChangeListener listener;
    /**
     * Unregistering a receiver that was never registered throws, so this must stay paired with the
     * registration in onCreate.
     */
    private NetworkBroadcastReceiver netBroadcastReceiver;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        // Each new screen overwrites this static field, so only the latest one gets network
        // changes.
        listener = this;
        netBroadcastReceiver = new NetworkBroadcastReceiver();
        registerReceiver(netBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onChangeListener(int status) {
        // Only a lost connection raises a toast; any other status is ignored here.
        if (status == NetworkUtils.NETWORK_NONE) {
            ToastUtils.showToast(this, "网络已断开,请检查网络设置");
        }
    }

    /** Fills the included title bar: title, right-hand text, and a back arrow that finishes. */
    public void initTitleBar(String title, String right, boolean showBack, final Activity activity) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(title);
        ((TextView) activity.findViewById(R.id.tv_title_right)).setText(right);
        // All three lookups go through the passed activity, whose layout must hold tv_title,
        // tv_title_right and iv_title_back.
        View back = activity.findViewById(R.id.iv_title_back);
        back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        // Created once and reused; later calls only reset the message and the cancel flag.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was made or it is already hidden, so onDestroy can always
        // call it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoadingDialog();
        unregisterReceiver(netBroadcastReceiver);
        AppManager.getInstance().removeActivity(this);
    }
}
