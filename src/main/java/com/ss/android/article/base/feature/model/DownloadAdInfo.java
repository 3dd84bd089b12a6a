package com.ss.android.article.base.feature.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.util.PathUtils;

/**
 * An ad that offers an app to download: its id, log extra and the app's package.
 */
public class DownloadAdInfo {
    public long adId;
    public String logExtra;
    public String packageName;
    public String appName;
    public String downloadUrl;
    public boolean downloaded;

    public boolean isValid() {
        return adId > 0L && !TextUtils.isEmpty(downloadUrl);
    }

    /** Whether the app's package has been downloaded (and waits to be installed). */
    public boolean isDownloaded(Context context) {
        return downloaded;
    }

    public boolean isInstalled(Context context) {
        return !TextUtils.isEmpty(packageName) && PathUtils.isInstalledApp(context, packageName);
    }
}
