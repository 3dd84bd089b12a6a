package com.ss.android.article.base.feature.feed.listener;

/**
 * Told when a dialog or pop window of the feed gets the window focus, i.e. once it is laid out on
 * screen; the object is the dialog.
 */
public interface WindowFocusListener {
    void onWindowFocused(Object object);
}
