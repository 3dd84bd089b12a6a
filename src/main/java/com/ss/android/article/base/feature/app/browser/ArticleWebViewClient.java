package com.ss.android.article.base.feature.app.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client of the article pages: pages load inside the web view.
 */
public class ArticleWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
