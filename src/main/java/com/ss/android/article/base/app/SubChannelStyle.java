package com.ss.android.article.base.app;

/**
 * Whether the feed shows its sub-channel bar in the newer style, where the main screen is told of
 * it. The settings of this version offer only the older bar (AppSettings' isShowSubChannel).
 */
public class SubChannelStyle {
    public static boolean isEnabled() {
        return false;
    }
}
