/*
 * Retry handler for the status layout that reloads the fragment's list. It casts the presenter to
 * ImpressionTab and calls refreshList, so any other presenter type throws ClassCastException.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.widget.Button;

import com.ss.android.article.lite.zhenzhen.base.statusview.RetryButtonListener;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;

class EmptyStatusRetryListener implements RetryButtonListener {
    final CircleFragment fragment;

    EmptyStatusRetryListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Button button) {
        ((ImpressionTab) fragment.getPresenter()).refreshList();
    }
}
