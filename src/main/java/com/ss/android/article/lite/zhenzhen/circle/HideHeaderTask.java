/*
 * Runnable that hides the fragment's refresh header view. It does nothing if the fragment's view
 * is not valid or the header field is null.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

class HideHeaderTask implements Runnable {

    final CircleFragment fragment;

    HideHeaderTask(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isViewValid() && fragment.mRefreshHeader != null) {
            fragment.mRefreshHeader.setVisibility(View.GONE);
        }
    }
}
