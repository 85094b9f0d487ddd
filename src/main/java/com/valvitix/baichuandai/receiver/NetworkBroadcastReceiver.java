/*
 * Forwards connectivity-change broadcasts to a listener. On each CONNECTIVITY_ACTION intent it
 * reads the current network state through NetworkUtils and passes that int to the listener
 * captured from BaseActivity.
 */
package com.valvitix.baichuandai.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.valvitix.baichuandai.activity.BaseActivity;
import com.valvitix.baichuandai.utils.LogUtils;
import com.valvitix.baichuandai.utils.NetworkUtils;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Read once when the receiver is constructed, so reassigning BaseActivity.listener later does
	 * not reach a receiver that already exists.
	 */
	public NetChangeListener listener = BaseActivity.listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtils.i("NetworkBroadcastReceiver", "NetworkBroadcastReceiver changed");

		// Intents with any other action are ignored.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			int netWorkState = NetworkUtils.getNetWorkState(context);
			if (listener != null) {
				listener.onChangeListener(netWorkState);
			}
		}
	}

	public static interface NetChangeListener {
		void onChangeListener(int status);
	}
}
