/*
 * One-shot pre-draw hook. It marks the activity's content as ready, then queues a QueueIdleHandler
 * so the category list is refreshed once the current thread's message queue goes idle.
 */
package com.ss.android.article.base.feature.main;

import android.os.Looper;
import android.view.ViewTreeObserver;

class IdlePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ArticleMainActivityBase activity;

    IdlePreDrawListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.getActivity().getWindow().getDecorView().getViewTreeObserver().
                removeOnPreDrawListener(this);

        activity.contentReady = true;

        Looper.myQueue().addIdleHandler(new QueueIdleHandler(this));

        return true;
    }
}
