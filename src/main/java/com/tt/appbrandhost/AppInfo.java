package com.tt.appbrandhost;

import android.text.TextUtils;

/**
 * 小程序信息: one mini app at one version, as the host opens it.
 */
public class AppInfo {
    public String appId;
    public String appName;
    public String appUrl;
    public String icon;
    public String version;
    public String startPage;
    public String ttId;
    public boolean isLocalTest;
    public boolean isDevelop;

    /**
     * The same app at the same version; AppProcessManager reuses a process only for such a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppInfo)) {
            return false;
        }
        AppInfo other = (AppInfo) o;
        return TextUtils.equals(appId, other.appId) && TextUtils.equals(version, other.version);
    }

    @Override
    public int hashCode() {
        return (appId == null ? 0 : appId.hashCode()) * 31 + (version == null ? 0 : version.hashCode());
    }
}
