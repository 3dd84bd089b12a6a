package com.ss.android;

import android.webkit.WebViewClient;

import com.ss.android.newmedia.activity.browser.IBrowserDelegate;

/**
 * Makes the web view client and browser delegate of the host app.
 */
public interface IWebViewProvider {
    WebViewClient createWebViewClient();

    IBrowserDelegate createBrowserDelegate();
}
