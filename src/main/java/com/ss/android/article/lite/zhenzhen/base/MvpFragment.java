/*
 * Fragment base that ties a Presenter to the fragment lifecycle. The presenter is created once in
 * onCreate, attached to the view in onCreateView and detached in onDestroyView, while pause,
 * resume, state saving and activity results are forwarded to it. Subclasses supply the presenter,
 * the layout and the three setup steps run on every new view.
 */
package com.ss.android.article.lite.zhenzhen.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.bytedance.frameworks.base.mvp.Presenter;
import com.ss.android.account.listener.AccountListener;

public abstract class MvpFragment<P extends Presenter> extends BaseFragment
        implements MvpView, AccountListener {

    private P presenter;

    /**
     * 创建 Presenter
     *
     * @param activity fragment所在的activity
     * @return 新的 presenter
     */
    @NonNull
    protected abstract P createPresenter(Context activity);

    public P getPresenter() {
        return presenter;
    }

    /**
     * 初始化Views
     *
     * @param rootView RootView
     */
    protected abstract void initViews(View rootView);

    @Override
    protected abstract int getLayout();

    /**
     * 绑定参数
     *
     * @param args 根 View
     * @param savedInstanceState 是否是恢复重建
     */
    protected abstract void bindViews(View args, Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing presenter if onCreate runs again on this instance.
        if (null == presenter) {
            presenter = createPresenter(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates and binds the layout first, so the view exists before the
        // presenter is attached.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter.attachView(this);
        presenter.onCreate(getArguments(), savedInstanceState);
        // Subclass setup runs in a fixed order: initData, then bindViews, then initViews, all
        // after the presenter has its arguments.
        initData();
        bindViews(view, savedInstanceState);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tied to the view, not the fragment, so a recreated view attaches the same presenter
        // again.
        presenter.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstance(outState);
    }
}
