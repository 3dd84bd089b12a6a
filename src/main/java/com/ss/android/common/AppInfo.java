package com.ss.android.common;

import android.content.Context;

/**
 * Basic info of the host application: its context, id, name, version, channel and device.
 */
public interface AppInfo {
    Context getContext();

    int getAid();

    String getAppName();

    String getVersion();

    int getVersionCode();

    String getChannel();

    String getAppDeviceId();
}
