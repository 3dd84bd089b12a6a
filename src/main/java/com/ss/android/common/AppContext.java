package com.ss.android.common;

/**
 * The host application as the framework sees it: beyond its basic info, its version names,
 * channels, extra build info and A/B flags.
 */
public interface AppContext extends AppInfo {
    String getAppName2();

    String getVersionName();

    int getAppVersionCode();

    String getTweakedChannel();

    String getAppFlavor();

    int getUpdateVersion();

    int getUpdateVersionCode();

    int getManifestVersion();

    int getManifestVersionCode();

    String getManifestVersionName();

    String getWeixinAppId();

    String getExtraInfo();

    long getExtraFlags();

    String getExtraVersion();

    String getExtraGroup();

    String getExtraFeature();

    String getAbFlags();

    long getAbValue();

    String getAppVersion();

    String getAppChannel();
}
