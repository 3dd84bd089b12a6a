package com.ss.android.thirdlib.impl;

import com.ss.android.common.applog.AppLog;
import com.ss.android.common.thirdlib.ThirdLibManager;

/**
 * The app's answers to third-party libraries: the device id from the app log.
 */
public class ThirdLibDependImpl implements ThirdLibManager.Depend {

    @Override
    public String getDeviceId() {
        return AppLog.getDeviceId();
    }
}
