/*
 * Receives connectivity broadcasts and compares the network type now reported with the type stored
 * in the shared monitor. Only on a difference is the monitor's type updated and its listener, when
 * one is set, told the new type.
 */
package com.ss.android.mediamaker.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.NetworkInfoUtils;

/**
 * Updates the monitor's network type when connectivity changes and tells its listener when the
 * type differs from before.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkChangeMonitor monitor;

    NetworkChangeReceiver(NetworkChangeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkUtils.NetworkType type = NetworkInfoUtils.getNetworkType(context);
            // An unchanged type means no update and no callback, so repeated broadcasts for the
            // same network stay silent.
            if (type != monitor.networkType) {
                monitor.networkType = type;
                if (monitor.listener != null) {
                    monitor.listener.onNetworkTypeChanged(type);
                }
            }
        }
    }
}
