package com.ss.android.article.common.share.model;

/**
 * An image that is shared.
 */
public interface IShareImage {
    String getImageUrl();
}
