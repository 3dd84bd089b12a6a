package com.ss.android.article.share.config;

import com.ss.android.article.share.entity.ShareAction;

/**
 * A share platform's registration: the action it serves and the app id it was given.
 */
public class PlatformConfig {
    public final ShareAction action;
    public String appId;

    public PlatformConfig(ShareAction action) {
        this.action = action;
    }
}
