package com.ss.android.article.common.share.helper;

import com.ss.android.article.common.share.model.ShareInfo;

/**
 * Keeps the share that is waiting for a platform's answer, so the screen that receives the answer
 * can log it.
 */
public class PlatformShareHelper {
    private static ShareInfo currentShareInfo;

    public static ShareInfo getCurrentShareInfo() {
        return currentShareInfo;
    }

    public static void setCurrentShareInfo(ShareInfo shareInfo) {
        currentShareInfo = shareInfo;
    }

    public static void clearCurrentShareInfo() {
        currentShareInfo = null;
    }
}
