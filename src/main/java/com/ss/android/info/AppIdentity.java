/*
 * Reads the app's name, version name and channel once and keeps them in a process-wide singleton.
 * The first getInstance call builds it from the package manager, and every later call returns that
 * same object.
 */
package com.ss.android.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ss.android.common.AppConstants;

/**
 * Name, version and channel of the installed app, read once from its package.
 */
public class AppIdentity {
    private static AppIdentity sInstance;

    private final String name;
    private final String version;
    private final String channel;

    private AppIdentity(Context context) {
        String versionName = null;
        String channelName = null;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data, so the channel then keeps
            // its default.
            if (appInfo.metaData != null) {
                channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        name = AppConstants.APP_NAME;
        // The defaults keep the getters from returning null: a missing version name gives "" and a
        // missing channel gives "local".
        version = versionName != null ? versionName : "";
        channel = channelName != null ? channelName : "local";
    }

    public static synchronized AppIdentity getInstance(Context context) {
        if (sInstance == null) {
            // The application context is preferred because the singleton outlives the caller and
            // would otherwise keep an activity alive. Later calls ignore the context they pass.
            sInstance = new AppIdentity(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }
}
