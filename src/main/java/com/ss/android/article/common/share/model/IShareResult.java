package com.ss.android.article.common.share.model;

/**
 * A result that is shared: its id and status.
 */
public interface IShareResult {
    long getResultId();

    int getStatus();
}
