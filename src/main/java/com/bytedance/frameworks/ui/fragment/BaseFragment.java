/*
 * Template fragment that fixes the order of setup steps. During view creation it inflates
 * getLayoutId, runs initView, then the onInitArguments hook. Once the view exists it runs
 * onPrepare, initData and bindEvents in that order.
 */
package com.bytedance.frameworks.ui.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends StateFragment {

    private boolean viewAborted;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View convertView);

    protected void onInitArguments(Bundle savedInstanceState){

    }

    protected abstract void initData(View convertView,Bundle savedInstanceState);

    protected abstract void onPrepare();

    protected abstract void bindEvents(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewAborted = false;
        // The container supplies layout parameters, but the view is not attached here because the
        // fragment manager adds the returned view.
        View convertView = inflater.inflate(getLayoutId(), container, false);
        initView(convertView);
        // Runs after initView, so an override can already reach the inflated views;
        // savedInstanceState is null on a first creation.
        onInitArguments(savedInstanceState);
        return convertView;
    }

    @Override
    public void onViewCreated(View convertView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(convertView, savedInstanceState);
        // each remaining step is skipped once the view has been aborted
        if (!viewAborted) {
            onPrepare();
        }
        if (!viewAborted) {
            initData(convertView,savedInstanceState);
        }
        if (!viewAborted) {
            bindEvents(convertView);
        }
    }
}
