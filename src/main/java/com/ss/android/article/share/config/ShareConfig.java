/*
 * Holds process-wide share settings in static fields: an app key and a map from ShareAction to
 * PlatformConfig, seeded at class load with entries for wx and wxtimeline. setAppId writes one id
 * into both entries, and isWxAvailable treats a non-empty wx id as the sign that wx sharing is
 * configured.
 */
package com.ss.android.article.share.config;

import android.text.TextUtils;

import com.ss.android.article.share.entity.ShareAction;

import java.util.HashMap;
import java.util.Map;

public class ShareConfig {
    public static String appKey = "YOUR_CLIENT_KEY";
    public static Map<ShareAction, PlatformConfig> actionConfigs = new HashMap<ShareAction, PlatformConfig>();

    static {
        PlatformConfig wxConfig = new PlatformConfig(ShareAction.wx);
        wxConfig.appId = "YOUR_WECHAT_APP_ID";
        actionConfigs.put(ShareAction.wx, wxConfig);

        PlatformConfig timelineConfig = new PlatformConfig(ShareAction.wxtimeline);
        timelineConfig.appId = "YOUR_WECHAT_APP_ID";
        actionConfigs.put(ShareAction.wxtimeline, timelineConfig);
    }

    /**
     * Returns null for any action without an entry, so callers must handle null as well as an
     * empty id.
     */
    public static String getAppId(ShareAction action) {
        PlatformConfig config = actionConfigs.get(action);
        return config == null ? null : config.appId;
    }

    /**
     * After this call both actions hold the same id; a missing entry is recreated first, so this
     * also restores entries removed from the map.
     */
    public static void setAppId(String appId) {
        PlatformConfig wxConfig = actionConfigs.get(ShareAction.wx);
        if (wxConfig == null) {
            wxConfig = new PlatformConfig(ShareAction.wx);
            actionConfigs.put(ShareAction.wx, wxConfig);
        }
        wxConfig.appId = appId;

        PlatformConfig timelineConfig = actionConfigs.get(ShareAction.wxtimeline);
        if (timelineConfig == null) {
            timelineConfig = new PlatformConfig(ShareAction.wxtimeline);
            actionConfigs.put(ShareAction.wxtimeline, timelineConfig);
        }
        timelineConfig.appId = appId;
    }

    /** Whether the "WeChat missing" tip uses its second wording; settings may turn it on. */
    public static boolean alternateTip;

    public static boolean useAlternateTip() {
        return alternateTip;
    }

    /**
     * TextUtils.isEmpty treats null and an empty string alike, so a missing entry and a blank id
     * both read as unavailable.
     */
    public static boolean isWxAvailable() {
        return !TextUtils.isEmpty(getAppId(ShareAction.wx));
    }
}
