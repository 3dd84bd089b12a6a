package com.ss.android.article.base.feature.detail2.helper;

/**
 * Lets a screen keep a share to a platform (qq, qzone, weixin...) for itself: returning true means
 * the screen handled it and the share panel does not.
 */
public interface PlatformChecker {
    boolean interceptShare(String platform);
}
