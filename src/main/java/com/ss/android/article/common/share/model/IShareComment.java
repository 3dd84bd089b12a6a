package com.ss.android.article.common.share.model;

/**
 * A comment that is shared.
 */
public interface IShareComment {
    long getCommentId();
}
