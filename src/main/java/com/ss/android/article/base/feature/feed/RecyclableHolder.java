package com.ss.android.article.base.feature.feed;

/**
 * A part of a list cell that lets go of what it shows when its view is recycled.
 */
public interface RecyclableHolder {
    void onRecycle();
}
