package com.ss.android.article.common.share.model;

/**
 * A short text that is shared.
 */
public interface IShareQuick {
    String getQuickText();
}
