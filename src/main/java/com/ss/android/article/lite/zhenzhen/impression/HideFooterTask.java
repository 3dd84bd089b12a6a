/*
 * Runnable that hides the fragment's refresh footer, doing nothing once the fragment's view is no
 * longer valid or when the footer is null.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class HideFooterTask implements Runnable {
    final ImpressionFragment fragment;

    HideFooterTask(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isViewValid()) {
            if (fragment.mRefreshFooter != null) {
                fragment.mRefreshFooter.setVisibility(View.GONE);
            }
        }
    }
}
