package com.ss.android.article.base.feature.detail2.view;

import com.ss.android.article.base.feature.detail2.presenter.DetailPresenter;

/** Starts the article's load once the screen has shown its preloaded page. */
class DelayedLoadTask implements Runnable {
    final NewDetailActivity activity;

    DelayedLoadTask(NewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ((DetailPresenter) activity.getPresenter()).startLoad();
        }
    }
}
