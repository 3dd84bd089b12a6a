/*
 * Pull-to-refresh callback for BaseWebFragment. The first callback reloads through loadData unless
 * the fragment is already loading, and the second callback does nothing.
 */
package com.ss.android.article.common;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.newmedia.webview.SSWebView;

class WebRefreshListener implements PullToRefreshBase.OnRefreshListener2<SSWebView> {

    final BaseWebFragment fragment;

    WebRefreshListener(BaseWebFragment fragment) {
        this.fragment = fragment;
    }

	@Override
    public void a(PullToRefreshBase<SSWebView> refreshView) {
        if (!fragment.loading)
            fragment.loadData();
    }

	@Override
    public void b(PullToRefreshBase<SSWebView> refreshView) {
    }
}
