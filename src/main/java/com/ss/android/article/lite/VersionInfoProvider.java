/*
 * Gives LaunchStat the current and previous version codes; ArticleApplication sets it only in the
 * main process, in onCreate.
 */
package com.ss.android.article.lite;

import android.content.pm.PackageManager;

import com.bytedance.common.utility.android.ManifestUtils;
import com.bytedance.ttstat.LaunchStat;
import com.ss.android.newmedia.MediaAppData;

class VersionInfoProvider implements LaunchStat.VersionProvider {
    final ArticleApplication app;

    VersionInfoProvider(ArticleApplication application) {
        app = application;
    }

    @Override
    public int getVersionCode() {
        // Fallback order: first the SS_VERSION_CODE manifest metadata, then the package's
        // versionCode if the metadata lookup throws, then -1 if the package lookup fails too.
        int ssVersionCode = -1;
        try {
            ssVersionCode = ManifestUtils.getMetaDataInt(app.getApplicationContext(), "SS_VERSION_CODE");
        } catch (Exception e) {
            try {
                ssVersionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        }
        return ssVersionCode;
    }

    @Override
    public int getLastVersionCode() {
        // Previous version code as kept by MediaAppData.
        return MediaAppData.getInstance().getLastVersionCode();
    }
}
