/*
 * Runnable that hides the fragment's refresh footer view. It does nothing if the fragment's view
 * is not valid or the footer field is null.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

class HideFooterTask implements Runnable {

    final CircleFragment fragment;

    HideFooterTask(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isViewValid() && fragment.mRefreshFooter != null) {
            fragment.mRefreshFooter.setVisibility(View.GONE);
        }
    }
}
