package com.ss.android.newmedia.web;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ss.android.newmedia.redirect.OriginInfo;

/** What a web page's clients pass on to the page's presenter. */
public class BridgeMessage {

    /** The web view client's calls. */
    public interface WebClientCallback {
        void onPageStarted(WebView web, String url);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView web, int errorCode, String description, String url);

        void doUpdateVisitedHistory(WebView web, String url, boolean isReload, boolean isDownload);

        boolean shouldOverrideUrlLoading(WebView web, String url);

        /** The redirect the page at url came from, or null. */
        OriginInfo matchOriginInfo(String url);
    }

    /** The chrome client's calls. */
    public interface WebChromeCallback {
        void onProgressChanged(WebView web, int progress);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        boolean onConsoleMessage(ConsoleMessage msg);
    }
}
