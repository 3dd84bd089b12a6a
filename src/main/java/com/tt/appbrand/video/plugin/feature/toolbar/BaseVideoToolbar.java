/*
 * Base for a video toolbar: inflates a subclass-chosen layout into a container, keeps its root
 * view, and shows or hides the toolbar through that root. initView must run before the visibility
 * methods, which act on the stored root.
 */
package com.tt.appbrand.video.plugin.feature.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tt.appbrand.util.UIUtils;

/**
 * @Description : //描述整个工具箱的基类
 */
public abstract class BaseVideoToolbar {
    /**
     * 本控件的根布局View
     */
    protected View mSelfRootView;

    protected abstract int getRootId();

    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    public void initView(final Context context, ViewGroup container) {
        // With a null context nothing is inflated and the root stays unset.
        if (context == null) {
            return;
        }
        LayoutInflater.from(context).inflate(getLayoutId(), container);
        // The root is searched across the whole container, so the id should be unique there.
        mSelfRootView = container.findViewById(getRootId());
    }

    /**
     * 返回当前按钮栏是否可见
     *
     * @return 是否可见
     */
    public boolean isToolBarVisible() {
        return UIUtils.isViewVisible(mSelfRootView);
    }

    /**
     * 设置控制条显示或者隐藏
     *
     * @param show true:显示控制条；false，隐藏控制条
     */
    public void showToolBar(boolean show) {
        // Hiding uses GONE, so the toolbar also gives up its layout space.
        UIUtils.setViewVisibility(mSelfRootView, show ? View.VISIBLE : View.GONE);
    }

    /**
     * 重置按钮栏的各按钮状态
     */
    public void reset() {

    }

}
