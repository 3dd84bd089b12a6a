/*
 * Registers a connectivity-change broadcast receiver on construction and keeps the last known
 * network type, which isWifi, isConnected and isPrefetchAllowed read. The registered flag makes
 * register idempotent, and refresh reruns it, which also rereads the network type. stop and detach
 * both unregister.
 */
package com.ss.android.common.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.common.utility.NetworkUtils;

/**
 * 用来记录当前的网络状况
 *
 */

public class NetworkStateMonitor {
    BroadcastReceiver receiver;
    boolean registered = false;
    /**
     * Starts as MOBILE, but register in the constructor overwrites it, so callers see the measured
     * type.
     */
    NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.MOBILE;
    final Context context;

    public NetworkStateMonitor(Context context){
        this.context = context;
        register();
    }

    private void register(){
        if(!registered){
            final IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            receiver = new NetworkChangeReceiver(this);
            // The flag is set before registerReceiver, whose exceptions are swallowed, so
            // registered is true even if that call threw.
            registered = true;
            try {
                context.registerReceiver(receiver, filter);
            } catch (Throwable throwable) {
                // ignored
            }

        }
        // Runs whether or not registration happened, so each refresh rereads the current type.
        networkType = NetworkInfoUtils.getNetworkType(context);

    }

    private void unregister(){
        // unregisterReceiver is called only while registered is true, so repeated stop or detach
        // calls do nothing.
        if(registered){
            registered = false;
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
    public void refresh(){
        register();
    }

    public void stop(){
        unregister();
    }

    public void detach(){
        if(registered){
            registered = false;
            context.unregisterReceiver(receiver);
            receiver = null;
        }

    }

    public NetworkUtils.NetworkType getNetworkType() {
        return networkType;
    }

    public boolean isWifi(){
        return NetworkUtils.NetworkType.WIFI == networkType;
    }

    public boolean isConnected(){
        return NetworkUtils.NetworkType.NONE != networkType;
    }

    public boolean isNetworkOn(){
        return isConnected();
    }

    /**
     * Content is fetched ahead of time only on Wi-Fi.
     */
    public boolean isPrefetchAllowed(){
        return isWifi();
    }

}
