package com.bytedance.article.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.ss.android.common.app.ArticleActivityHost;
import com.ss.android.newmedia.activity.BaseActivity;

/**
 * An article screen driven by a presenter. onCreate makes the presenter (createPresenter) and
 * attaches this view, sets the layout (getContentViewLayoutId), finds the views (bindViews), then
 * hands the intent extras to the presenter's onCreate, and runs initData, initViews and initActions
 * in that order. A step (or the presenter) may call breakInit, for example when the screen cannot
 * work and finishes: the steps after it are skipped. Later lifecycle calls go on to the presenter.
 */
public abstract class BaseArticleActivity extends BaseActivity implements MvpView, ArticleActivityHost {
    /** Set when the screen plays its own enter and exit animations. */
    protected boolean mIsOverrideAnimation;
    private Presenter presenter;
    private boolean initBroken;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract Presenter createPresenter(Context context);

    protected abstract int getContentViewLayoutId();

    protected abstract void bindViews();

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initActions();

    public Presenter getPresenter() {
        return presenter;
    }

    /** Skips the init steps that have not run yet. */
    public void breakInit() {
        initBroken = true;
    }

    /** Runs task after the screen's first layout pass (the main thread's next turn). */
    protected void delayLoad(Runnable task) {
        handler.post(task);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter(this);
        if (presenter != null) {
            presenter.attachView(this);
        }
        int layout = getContentViewLayoutId();
        if (layout != 0) {
            setContentView(layout);
        }
        bindViews();
        if (presenter != null) {
            presenter.onCreate(getIntent() != null ? getIntent().getExtras() : null, savedInstanceState);
        }
        if (!initBroken) {
            initData();
        }
        if (!initBroken) {
            initViews();
        }
        if (!initBroken) {
            initActions();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onSaveInstance(outState);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
