package com.ss.android.article.common.share.model;

/**
 * An item that is reposted.
 */
public interface IShareRepost {
    long getItemId();
}
