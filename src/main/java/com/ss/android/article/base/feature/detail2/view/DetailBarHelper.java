package com.ss.android.article.base.feature.detail2.view;

import android.graphics.Color;
import android.view.View;

import com.ss.android.article.base.feature.detail2.presenter.DetailPresenter;
import com.ss.android.article.base.feature.detail2.widget.DetailTitleBar;
import com.ss.android.article.base.feature.detail2.widget.DetailToolBar;

/**
 * Shows and hides the detail screen's bars. The tool bar shows only while both the page wants bars
 * and the page kind wants the tool bar; a transparent title bar lets the page show through.
 */
class DetailBarHelper {
    private final DetailPresenter presenter;
    private final DetailTitleBar titleBar;
    private final DetailToolBar toolBar;
    private boolean barVisible = true;
    private boolean toolBarVisible = true;

    DetailBarHelper(DetailPresenter presenter, DetailTitleBar titleBar, DetailToolBar toolBar) {
        this.presenter = presenter;
        this.titleBar = titleBar;
        this.toolBar = toolBar;
    }

    void setBarVisible(boolean visible) {
        barVisible = visible;
        titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        apply();
    }

    void setToolBarVisible(boolean visible) {
        toolBarVisible = visible;
        apply();
    }

    void setTitleBarTransparent(boolean transparent) {
        if (transparent) {
            titleBar.setBackgroundColor(Color.TRANSPARENT);
        } else {
            titleBar.setBackgroundResource(android.R.color.white);
        }
    }

    private void apply() {
        toolBar.setVisibility(barVisible && toolBarVisible ? View.VISIBLE : View.GONE);
    }
}
