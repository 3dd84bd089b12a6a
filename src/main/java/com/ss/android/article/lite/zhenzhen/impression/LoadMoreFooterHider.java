/*
 * Delayed task that hides the discovery load-more footer, only while the fragment's view is valid
 * and the footer exists.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class LoadMoreFooterHider implements Runnable {
    final DongtaiLoadMoreCallback callback;

    LoadMoreFooterHider(DongtaiLoadMoreCallback loadMoreCallback) {
        this.callback = loadMoreCallback;
    }

    @Override
    public void run() {
        if (callback.fragment.isViewValid() && callback.fragment.mRefreshFooter != null) {
            callback.fragment.mRefreshFooter.setVisibility(View.GONE);
        }
    }
}
