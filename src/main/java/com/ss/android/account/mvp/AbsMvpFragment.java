package com.ss.android.account.mvp;

import android.view.View;

import com.bytedance.frameworks.ui.fragment.MvpFragment;

/**
 * A fragment with an account presenter: initViews binds the views, initPresenterAndDialog readies
 * the helpers, initData fills the views and bindListeners sets the listeners, in that order.
 */
public abstract class AbsMvpFragment<P extends AbsMvpPresenter> extends MvpFragment<P> {

    protected abstract void initViews(View rootView);

    protected void initPresenterAndDialog() {
    }

    protected void bindListeners(View rootView) {
    }

    @Override
    protected final void initView(View convertView) {
        initViews(convertView);
    }

    @Override
    protected final void onPrepare() {
        initPresenterAndDialog();
    }

    @Override
    protected final void bindEvents(View view) {
        bindListeners(view);
    }

    public boolean isViewValid() {
        return isAdded() && getView() != null && !isActivityFinishing();
    }
}
