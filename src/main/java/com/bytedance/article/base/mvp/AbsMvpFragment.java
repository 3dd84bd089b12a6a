package com.bytedance.article.base.mvp;

import android.os.Bundle;
import android.view.View;

import com.bytedance.frameworks.base.mvp.Presenter;
import com.bytedance.frameworks.ui.fragment.MvpFragment;

/**
 * A fragment with a presenter whose steps are: initViews binds the views, onEmptyInit readies
 * what they need, initViewStates sets their first state and bindClickListeners their listeners.
 */
public abstract class AbsMvpFragment<P extends Presenter> extends MvpFragment<P> {

    protected abstract void initViews(View view);

    protected abstract void initViewStates(View view, Bundle savedInstanceState);

    protected void onEmptyInit() {
    }

    protected abstract void bindClickListeners(View view);

    @Override
    protected final void initView(View convertView) {
        initViews(convertView);
    }

    @Override
    protected final void onPrepare() {
        onEmptyInit();
    }

    @Override
    protected final void initData(View convertView, Bundle savedInstanceState) {
        initViewStates(convertView, savedInstanceState);
    }

    @Override
    protected final void bindEvents(View view) {
        bindClickListeners(view);
    }

    public boolean isViewValid() {
        return isAdded() && getView() != null && !isActivityFinishing();
    }
}
