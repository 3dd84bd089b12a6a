package com.ss.android.article.base.feature.model;

/**
 * An ad embedded in the feed: where a click goes (app, page or apk) and its event extra.
 */
public class AdInfo extends DownloadAdInfo {
    public String title;
    public String extraValue;
    public String openUrl;
    public String webUrl;
    public String apkUrl;
}
