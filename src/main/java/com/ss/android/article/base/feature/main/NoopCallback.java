/*
 * EventCallback that ignores its parameters and always returns null. It stores the activity
 * reference but never reads it.
 */
package com.ss.android.article.base.feature.main;

import com.ss.android.common.callback.EventCallback;

class NoopCallback implements EventCallback {
    final ArticleMainActivityBase activity;

    NoopCallback(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public Object onCallback(Object... params) {
        return null;
    }
}
