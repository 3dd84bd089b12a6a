/*
 * Retry button handler for the discovery status view; it reloads the list from the first page.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.widget.Button;

import com.ss.android.article.lite.zhenzhen.base.statusview.RetryButtonListener;

class DiscoveryRetryClickListener implements RetryButtonListener {
    final DiscoveryFragment fragment;

    DiscoveryRetryClickListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onClick(Button button) {
        fragment.loadFirstPage();
    }
}
