package com.ss.android.common.web;

import android.webkit.WebView;

/**
 * The JS bridge of one web page: the WebView its messages come from and go back to.
 */
public class WebBridge {
    protected WebView webView;

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
