package com.bytedance.article.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.ss.android.common.app.BaseActivity;

/**
 * An activity driven by a presenter. onCreate makes the presenter (createPresenter), attaches this
 * view, sets the layout (getContentViewLayoutId), then hands the intent extras to the presenter's
 * onCreate (which reads what initData needs, such as the chat's uid) and runs initViews, bindViews,
 * initData and initActions in that order (runInitSteps, which a subclass may override to run them
 * in another order). The presenter or a step
 * may call breakInit (for example when the screen cannot work and finishes): the steps after it
 * are skipped. Every later lifecycle call is passed on to the presenter.
 */
public abstract class AbsMvpActivity<P extends Presenter> extends BaseActivity implements MvpView {
    private P presenter;
    private boolean initBroken;
    private Handler handler;

    protected abstract P createPresenter(Context context);

    protected abstract int getContentViewLayoutId();

    protected abstract void initViews();

    protected abstract void bindViews();

    protected abstract void initData();

    protected abstract void initActions();

    public P getPresenter() {
        return presenter;
    }

    public Context getContext() {
        return this;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Skips the init steps that have not run yet. */
    public void breakInit() {
        initBroken = true;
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
        runInitSteps(savedInstanceState);
    }

    /** Whether a step called breakInit. */
    protected boolean isInitBroken() {
        return initBroken;
    }

    /** The init steps in their order; a subclass may run them in its own order. */
    protected void runInitSteps(Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.onCreate(getIntent() != null ? getIntent().getExtras() : null, savedInstanceState);
        }
        if (!initBroken) {
            initViews();
        }
        if (!initBroken) {
            bindViews();
        }
        if (!initBroken) {
            initData();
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
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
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
