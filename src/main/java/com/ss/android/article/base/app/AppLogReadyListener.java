/*
 * Monitor callback that reports header info once monitoring is ready.
 */
package com.ss.android.article.base.app;

import com.bytedance.article.common.monitor.callback.MonitorReadyCallback;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.newmedia.NewMediaApp;

class AppLogReadyListener implements MonitorReadyCallback {
    final AppBaseApplication application;
    AppLogReadyListener(AppBaseApplication application){
        this.application = application;
    }
    @Override
    public void onReady() {
        // The report is skipped while AppLog has no device ID yet.
        if (!StringUtils.isEmpty(AppLog.getDeviceId())) {
            NewMediaApp.reportHeaderInfo();
        }
    }

}
