package com.bytedance.article.base.activity;

import android.os.Bundle;

import com.bytedance.article.base.mvp.AbsMvpActivity;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.ss.android.common.app.ArticleActivityHost;

/**
 * An article screen driven by a presenter (see AbsMvpActivity). Its init steps run in another
 * order: find the views (bindViews), hand the intent extras to the presenter's onCreate, then
 * initData, initViews and initActions. A step (or the presenter) may call breakInit, for example
 * when the screen cannot work and finishes: the steps after it are skipped.
 */
public abstract class BaseArticleActivity extends AbsMvpActivity<Presenter> implements ArticleActivityHost {
    /** Set when the screen plays its own enter and exit animations. */
    protected boolean mIsOverrideAnimation;

    /** Runs task after the screen's first layout pass (the main thread's next turn). */
    protected void delayLoad(Runnable task) {
        getHandler().post(task);
    }

    /** Asks that the screen's view hierarchy be kept as the layout gives it; nothing here changes it. */
    protected void requestDisableOptimizeViewHierarchy() {
    }

    @Override
    protected void runInitSteps(Bundle savedInstanceState) {
        bindViews();
        if (getPresenter() != null) {
            getPresenter().onCreate(getIntent() != null ? getIntent().getExtras() : null, savedInstanceState);
        }
        if (!isInitBroken()) {
            initData();
        }
        if (!isInitBroken()) {
            initViews();
        }
        if (!isInitBroken()) {
            initActions();
        }
    }
}
