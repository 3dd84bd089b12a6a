package com.ss.android.newmedia;

import com.ss.android.common.applog.AppLog;

/**
 * Once the app log has a device id, the monitor gets the header with it.
 */
class AppLogDeviceIdListener implements AppLog.DeviceIdListener {
    final NewMediaApp app;

    AppLogDeviceIdListener(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public void onDeviceIdChanged(String deviceId) {
        NewMediaApp.reportHeaderInfo();
    }
}
