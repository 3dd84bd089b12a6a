/*
 * Reloads the impression list through the presenter when the status view's retry button is
 * pressed; the presenter is assumed to be an ImpressionTab.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.widget.Button;

import com.ss.android.article.lite.zhenzhen.base.statusview.RetryButtonListener;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;

class RetryClickListener implements RetryButtonListener {
    final ImpressionFragment fragment;

    RetryClickListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Button button) {
        ((ImpressionTab)fragment.getPresenter()).refreshList();
    }
}
