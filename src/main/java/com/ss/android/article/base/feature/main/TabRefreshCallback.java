/*
 * Ignores its parameters, updates the refresh button's visibility, then sets the stream icon to
 * state 2, and returns null.
 */
package com.ss.android.article.base.feature.main;

import com.ss.android.common.callback.EventCallback;

class TabRefreshCallback implements EventCallback {
    final ArticleMainActivityBase activity;

    TabRefreshCallback(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public Object onCallback(Object... params) {
        activity.refreshButtonVisibility();
        activity.setStreamIconState(2);
        return null;
    }
}
