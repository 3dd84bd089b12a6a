package com.ss.android.article.common.share.api;

/**
 * Sends one piece of content to the platform it was created for.
 */
public interface ShareHandler {
    void share(ShareData data);
}
