/*
 * Task posted after a successful load-more that hides the fragment's refresh footer.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class HideFooterRunnable implements Runnable {
    final LoadMoreDynamicCallback owner;

    HideFooterRunnable(LoadMoreDynamicCallback loadMoreDynamicCallback) {
        this.owner = loadMoreDynamicCallback;
    }

    @Override
    public void run() {
        // It runs 500 ms later, so the view and footer are checked first.
        if (this.owner.fragment.isViewValid() && this.owner.fragment.mRefreshFooter != null) {
            this.owner.fragment.mRefreshFooter.setVisibility(View.GONE);
        }
    }
}
