package com.ss.android.ad.model;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.newmedia.util.ApkInstallUtils;

/**
 * An app the feed advertises in its notify bar: the tip it shows, and the app's package and download.
 */
public class AdsAppItem {

    /** The click event an ad click logs once it has been handled. */
    public static class AdClickEvent {
        final Context context;
        final String tag;
        final String label;
        final long adId;
        final String logExtra;
        final int adType;

        public AdClickEvent(Context context, String tag, String label, long adId, String logExtra, int adType) {
            this.context = context;
            this.tag = tag;
            this.label = label;
            this.adId = adId;
            this.logExtra = logExtra;
            this.adType = adType;
        }

        void log() {
            AdEventLogger.logAdEvent(context, tag, label, adId, logExtra, adType);
        }
    }

    public long adId;
    public String tipsText;
    public String tipsFormat;
    public int durationSec;
    public String packageName;
    public String appUrl;
    public String downloadUrl;

    public boolean install(Context context) {
        return !TextUtils.isEmpty(appUrl) && ApkInstallUtils.install(appUrl, context);
    }

    /**
     * Opens an ad's app by its url or package when it is installed, else its web page; logs the click
     * when something opened.
     */
    public static boolean handleClick(Context context, String openUrl, String webUrl, String appName,
                                      String packageName, boolean logClick, AdClickEvent event) {
        boolean opened = false;
        if (!TextUtils.isEmpty(openUrl)) {
            opened = ApkInstallUtils.openUrl(context, openUrl);
        }
        if (!opened && !TextUtils.isEmpty(packageName) && ApkInstallUtils.isInstalled(context, null, packageName)) {
            opened = ApkInstallUtils.openApp(context, packageName);
        }
        if (!opened && !TextUtils.isEmpty(webUrl)) {
            opened = ApkInstallUtils.openWebPage(context, webUrl);
        }
        if (opened && logClick && event != null) {
            event.log();
        }
        return opened;
    }
}
