package com.ss.android.article.common.share.model;

/**
 * Something shared by its id.
 */
public interface IShareId {
    long getId();
}
