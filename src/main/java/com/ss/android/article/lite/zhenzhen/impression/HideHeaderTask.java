/*
 * Runnable that hides the fragment's refresh header, doing nothing once the fragment's view is no
 * longer valid or when the header is null.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class HideHeaderTask implements Runnable {
    final ImpressionFragment fragment;

    HideHeaderTask(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isViewValid()) {
            if (fragment.mRefreshHeader != null) {
                fragment.mRefreshHeader.setVisibility(View.GONE);
            }
        }
    }
}
