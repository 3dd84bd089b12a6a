/*
 * Keeps a NetworkStateMonitor's network type current by recomputing it from the system on each
 * connectivity broadcast.
 */
package com.ss.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

/**
 * Updates the monitor's network type when connectivity changes.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    final NetworkStateMonitor monitor;

    NetworkChangeReceiver(NetworkStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and any other action are ignored, which leaves the last known type in
        // place.
        if (intent != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            monitor.networkType = NetworkInfoUtils.getNetworkType(context);
        }
    }
}
