/*
 * Places a StatusView into the parent of a content view, or into an activity's content frame, and
 * hands it back. Callers start with with(activity), set a view and a style on the Builder, and
 * call attach, which builds the installer and attaches it at once. attach resolves the parent and
 * context, trims the parent's earlier children, then creates the StatusView and adds it last.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 管理状态视图的安装
 *
 */

public class StatusViewInstaller {
    /**
     * 活动
     */
    private Activity activity;
    /**
     * 片断
     */
    private Fragment fragment;
    /**
     * 支持片断
     */
    private android.support.v4.app.Fragment supportFragment;
    /**
     * 此视图状态
     */
    private StatusView statusView;
    /**
     * 此视图
     */
    private View contentView;
    private boolean retryEnabled;
    /**
     * 添加到父级
     */
    private boolean addToParent = true;
    /**
     * 保持子级
     */
    private boolean keepChildren;
    /**
     * 风格
     */
    private StatusStyle.StatusStyleConfig style;

    /**
     * 空占位符
     */
    private View placeholder = null;

    private StatusViewInstaller(Builder builder) {
        this.activity = builder.activity;
        this.contentView = builder.view;
        this.statusView = builder.statusView;
        this.addToParent = builder.addToParent;
        this.keepChildren = builder.keepChildren;
        this.retryEnabled = builder.showFlag;
        this.fragment = builder.fragment;
        this.supportFragment = builder.supportFragment;
        this.style = builder.style;
    }


    /**
     * Only the activity, view and style can be set. The other fields keep their defaults, so
     * addToParent is true and no StatusView or fragment is supplied.
     */
    public static class Builder {

        private Activity activity;
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;
        private StatusView statusView;
        private View view;
        private boolean showFlag;
        private boolean addToParent = true;
        private boolean keepChildren = false;
        private StatusStyle.StatusStyleConfig style = StatusStyle.CURRENT_DEFAULT;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * 建立
         */
        private StatusViewInstaller build() {
            return new StatusViewInstaller(this);
        }

        /**
         * Looks the id up in StatusStyle's registry. An unregistered id leaves style null, and
         * that null is then passed to the new StatusView.
         */
        public Builder setStyle(int style) {
            this.style = StatusStyle.getStyle(style);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public StatusViewInstaller attach() {
            return build().attach();
        }
    }


    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public StatusViewInstaller attach() {
        ViewGroup parent;
        Context context;
        if (contentView != null) {
            parent = (ViewGroup) contentView.getParent();
            context = contentView.getContext();
        } else {
            if (activity != null) {
                context = activity;
                // Without a view, the activity's android.R.id.content frame becomes the parent,
                // and its first child becomes the content view.
                parent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                if (contentView == null) {
                    contentView = parent.getChildAt(0);
                }
            } else if (contentView != null) {
                context = supportFragment != null
                        ? supportFragment.getActivity()
                        : fragment.getActivity();
                parent = (ViewGroup) contentView.getParent();
            } else throw new RuntimeException("You should setContent with a not null ViewGroup in Fragment");
        }

        // Removes every child but the last. With one child, as under StatusLayout, nothing is
        // removed; with three, indices 0 and 1 are removed.
        parent.removeViews(0, parent.getChildCount() - 1);
        if (addToParent) {
            if (statusView == null) {
                // A StatusView supplied in advance is reused. Otherwise one is built with the
                // resolved context and style, then added after the remaining children.
                statusView = new StatusView(context, style);
            }
            parent.addView(statusView);
        }

        return this;
    }

    /**
     * Null before attach runs, because the Builder supplies no StatusView.
     */
    public StatusView getStatusView() {
        return statusView;
    }
}
