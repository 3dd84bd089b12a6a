package com.ss.android.article.common.share.model;

/**
 * An item whose like is shared.
 */
public interface IShareLike {
    long getItemId();
}
