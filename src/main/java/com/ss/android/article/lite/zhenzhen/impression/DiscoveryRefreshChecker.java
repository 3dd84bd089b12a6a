/*
 * Tells the refresh layout whether the discovery list may be pulled: the first check reports the
 * list is at the top, and the second reports the last item is visible.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class DiscoveryRefreshChecker implements com.scwang.smartrefresh.layout.a.i {
    final DiscoveryFragment fragment;

    DiscoveryRefreshChecker(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public boolean a(View view) {
        return fragment.isAtTop();
    }

    @Override
    public boolean b(View view) {
        return fragment.isLastItemVisible();
    }
}
