/*
 * Reads the active network from ConnectivityManager and turns it into the connected flag and the
 * type names that mini app apis report. Every query goes through activeNetwork, so a missing
 * ConnectivityManager or no active network reads as not connected and "none". registerListener
 * installs one receiver for the whole process. On each connectivity broadcast it recomputes both
 * values and pushes them to the JS core through the V8 bridge.
 */
package com.tt.appbrand.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.IJsBridge;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

/**
 * Network state as the mini app apis name it (wifi, 2g, 3g, 4g, none, unknown).
 */
public class NetUtil {
    /**
     * Set on the first registerListener call and never cleared here, so later calls return early;
     * the static field also keeps the receiver reachable.
     */
    private static BroadcastReceiver sReceiver;

    /**
     * Null when the system service is unavailable or no network is active; every caller treats
     * null as disconnected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Checks run in order: disconnected gives "none", wifi gives "wifi", any other non-mobile type
     * gives "unknown", and only a mobile connection is graded by its subtype.
     */
    public static String getNewNetType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Only the listed subtypes map to 2g or 4g; any subtype this switch does not name, such as
        // UMTS or HSPA, falls through to "3g".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            // A mobile connection whose subtype is unknown is not graded.
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return "unknown";
            default:
                return "3g";
        }
    }

    /**
     * Once per process: each connectivity change is sent to the JS core as onNetworkStatusChange.
     */
    public static synchronized void registerListener() {
        // Repeat calls do nothing, so only one receiver is registered; synchronized stops two
        // concurrent first calls from both registering.
        if (sReceiver != null) {
            return;
        }
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // JSON or bridge failures are swallowed so that onReceive never throws.
                try {
                    JSONObject data = new JSONObject();
                    data.put("isConnected", isNetworkAvailable(context));
                    data.put("networkType", getNewNetType(context));
                    // When no bridge is available the change is dropped, not queued for later.
                    IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
                    if (bridge != null) {
                        bridge.sendMsgToJsCore("onNetworkStatusChange", data.toString());
                    }
                } catch (Exception ignored) {
                }
            }
        };
        // Registered on the application context, so it is not tied to an activity; since the
        // connectivity broadcast is sticky, the receiver may get the current state right after
        // registering.
        AppbrandContext.getInst().getApplicationContext()
                .registerReceiver(sReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
