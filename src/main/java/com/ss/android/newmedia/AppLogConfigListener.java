package com.ss.android.newmedia;

import com.ss.android.common.applog.AppLog;

/**
 * The application's listener of app-log config changes. The stand-in app log has no server, so
 * its config never changes and there is nothing to handle.
 */
class AppLogConfigListener implements AppLog.ConfigUpdateListener {
    final NewMediaApp app;

    AppLogConfigListener(NewMediaApp app) {
        this.app = app;
    }
}
