package com.ss.android.account.mvp;

import android.view.View;

/**
 * The older login screen's fragment base, as {@link AbsFragment}: getLayoutId is inflated,
 * initVariables readies the helpers, initViews binds the views.
 */
public abstract class MvpFragment extends AbsFragment {

    protected abstract int getLayoutId();

    protected abstract void initViews(View root);

    protected void initVariables() {
    }

    @Override
    protected final int getContentViewLayoutId() {
        return getLayoutId();
    }

    @Override
    protected final void initArguments() {
        initVariables();
    }

    @Override
    protected final void bindViews(View view) {
        initViews(view);
    }
}
