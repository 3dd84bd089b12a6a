package com.ss.android.article.common.share.model;

/**
 * Builds the share info of a shared thing of type T.
 */
public interface IShareBuilder<T> {
}
