package com.bytedance.article.common.launchcrash;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id of this installation for launch crash reports, made once and kept.
 */
class LaunchDidProvider {

    static synchronized String getLaunchDid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sp_launch_did", Context.MODE_PRIVATE);
        String did = prefs.getString("launch_did", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            prefs.edit().putString("launch_did", did).commit();
        }
        return did;
    }
}
