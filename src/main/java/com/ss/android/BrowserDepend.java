package com.ss.android;

import android.webkit.WebViewClient;

import com.ss.android.newmedia.activity.browser.IBrowserExtension;

/**
 * What the in-app browser gets from the host app: its web view client and extension.
 */
public interface BrowserDepend {
    WebViewClient createWebViewClient();

    IBrowserExtension createBrowserExtension();
}
