/*
 * Listens for connectivity broadcasts from construction until stopListening, records the network
 * type read at start-up, and holds a listener for type changes. A failed registration in the
 * constructor is swallowed while registered stays true.
 */
package com.ss.android.mediamaker.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.NetworkInfoUtils;

public class NetworkChangeMonitor {

    final Context context;
    boolean registered = false;
    BroadcastReceiver receiver;
    NetworkChangeListener listener;
    /**
     * MOBILE is only a default until the constructor reads the current type.
     */
    NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.MOBILE;

    public NetworkChangeMonitor(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new NetworkChangeReceiver(this);
        registered = true;
        try {
            this.context.registerReceiver(receiver, intentFilter);
        } catch (Throwable t) {
        }

        networkType = NetworkInfoUtils.getNetworkType(this.context);
    }

    public void stopListening() {
        // The flag makes repeated calls do nothing; the receiver reference is dropped after
        // unregistering.
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    public interface NetworkChangeListener {
        void onNetworkTypeChanged(NetworkUtils.NetworkType newType);
    }
}
