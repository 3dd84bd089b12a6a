/*
 * Single-method callback that reports a loading state change as a boolean.
 */
package com.ss.android.article.lite.zhenzhen.friends;

public interface LoadingStateListener {
    void onLoadingChanged(boolean isLoading);
}
