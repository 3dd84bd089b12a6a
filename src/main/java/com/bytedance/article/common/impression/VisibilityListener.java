package com.bytedance.article.common.impression;

/**
 * Told about a tracked view's visibility; the flag is true the first time it is reported.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean firstTime);
}
