/*
 * Supplies the browser module's WebViewClient and browser extension, building a new
 * ArticleWebViewClient or ArticleBrowserExtension on each call. ArticleApplication registers it
 * with DependManager only when isMainApp is false.
 */
package com.ss.android.article.lite;

import android.webkit.WebViewClient;

import com.ss.android.BrowserDepend;
import com.ss.android.article.base.feature.app.browser.ArticleBrowserExtension;
import com.ss.android.article.base.feature.app.browser.ArticleWebViewClient;
import com.ss.android.newmedia.activity.browser.IBrowserExtension;

class BrowserDependImpl implements BrowserDepend {
    final ArticleApplication app;

    BrowserDependImpl(ArticleApplication articleApplication) {
        app = articleApplication;
    }

    @Override
    public WebViewClient createWebViewClient() {
        return new ArticleWebViewClient();
    }

    @Override
    public IBrowserExtension createBrowserExtension() {
        return new ArticleBrowserExtension();
    }
}
