/*
 * Gives the launch crash handler its two values: getAid returns ArticleApplication.appVersionCode
 * and getDeviceId returns AppLog's device id.
 */
package com.ss.android.article.lite;

import com.bytedance.article.common.launchcrash.LaunchCrashHandler;
import com.ss.android.common.applog.AppLog;

class LaunchCrashConfig implements LaunchCrashHandler.AppInfoProvider {
    final ArticleApplication app;

    LaunchCrashConfig(ArticleApplication application) {
        app = application;
    }

    @Override
    public int getAid() {
        return ArticleApplication.appVersionCode;
    }

    @Override
    public String getDeviceId() {
        return AppLog.getDeviceId();
    }
}
