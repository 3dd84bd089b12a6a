/*
 * Ties a presenter to a support fragment's lifecycle. onCreate makes the presenter once and then
 * calls initArguments. onCreateView attaches the fragment as the presenter's view and hands it the
 * arguments. Resume, pause and activity results are passed on, and onDestroyView destroys and
 * detaches the presenter. onCreatePresenter must return a non-null presenter, because the later
 * callbacks use it without a check.
 */
package com.ss.android.account.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.frameworks.base.mvp.MvpView;

/**
 * A fragment with an account presenter made in onCreate. Its view is inflated from
 * getContentViewLayoutId, then bindViews, initActions, the presenter's start with the arguments,
 * and initData run in that order.
 */
public abstract class AbsFragment extends Fragment implements MvpView {
    private MvpPresenter presenter;

    protected abstract int getContentViewLayoutId();

    @NonNull
    protected abstract MvpPresenter onCreatePresenter(Context context);

    protected void initArguments() {
    }

    protected abstract void bindViews(View view);

    protected void initActions(View view) {
    }

    protected abstract void initData(View view, Bundle savedInstanceState);

    public MvpPresenter getPresenter() {
        return presenter;
    }

    /**
     * False once any check fails, for example after onDestroyView, when getView() is null.
     */
    public boolean isViewValid() {
        return isAdded() && getView() != null && getActivity() != null && !getActivity().isFinishing();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a presenter that already exists, so a second onCreate on the same instance does
        // not replace it.
        if (presenter == null) {
            presenter = onCreatePresenter(getActivity());
        }
        initArguments();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutId(), container, false);
        bindViews(view);
        initActions(view);
        presenter.attachView(this);
        presenter.onCreate(getArguments(), savedInstanceState);
        initData(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroy runs while the view is still attached and detachView comes after it; a later
        // onCreateView attaches the new view to the same presenter.
        presenter.onDestroy();
        presenter.detachView();
    }
}
