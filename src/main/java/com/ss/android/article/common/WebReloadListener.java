/*
 * Pull-to-refresh handler that reloads the web view inside the refresh container each time a
 * refresh is triggered.
 */
package com.ss.android.article.common;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.newmedia.webview.SSWebView;

final class WebReloadListener implements PullToRefreshBase.OnRefreshListener<SSWebView> {
    @Override
    public void onRefresh(PullToRefreshBase<SSWebView> refreshView) {
        SSWebView webView = refreshView.getRefreshableView();
        webView.reload();
    }
}
