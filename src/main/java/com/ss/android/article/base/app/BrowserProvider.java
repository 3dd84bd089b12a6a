/*
 * Web view factory bound in registerServices; each call builds a new ArticleWebViewClient or
 * BrowserDelegateImpl, so web views never share a client or delegate.
 */
package com.ss.android.article.base.app;

import android.webkit.WebViewClient;

import com.ss.android.IWebViewProvider;
import com.ss.android.article.base.feature.app.browser.ArticleWebViewClient;
import com.ss.android.article.base.feature.app.browser.BrowserDelegateImpl;
import com.ss.android.newmedia.activity.browser.IBrowserDelegate;

class BrowserProvider implements IWebViewProvider {
    final AppBaseApplication application;
    BrowserProvider(AppBaseApplication application){
        this.application = application;
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new ArticleWebViewClient();
    }

    @Override
    public IBrowserDelegate createBrowserDelegate() {
        return new BrowserDelegateImpl();
    }
}
