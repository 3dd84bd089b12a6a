/*
 * Click listener that forwards each click to the error view's clickListener field, read at click
 * time, and does nothing while that field is null.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.View;

class DetailErrorViewClickListener implements View.OnClickListener {
    final DetailErrorView errorView;

    DetailErrorViewClickListener(DetailErrorView view) {
        errorView = view;
    }

    @Override
    public void onClick(View v) {
        if (errorView.clickListener != null) {
            errorView.clickListener.onClick(v);
        }
    }
}
