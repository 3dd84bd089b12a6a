package com.bytedance.article.common.impression;

/**
 * Told when a tracked view starts or stops being visible enough to count as an impression.
 */
public interface ImpressionCallback {
    void onStateChanged(boolean visible);
}
