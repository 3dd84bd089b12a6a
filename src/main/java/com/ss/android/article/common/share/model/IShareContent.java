package com.ss.android.article.common.share.model;

/**
 * Content that is shared: an article or post.
 */
public interface IShareContent {
    String getTitle();

    long getItemId();

    int getItemType();

    String getShareUrl();

    String getExtraData();
}
