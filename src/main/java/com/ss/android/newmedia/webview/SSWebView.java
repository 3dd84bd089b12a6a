package com.ss.android.newmedia.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's web view. The app loads its own pages in it as they are, without the URL filtering
 * other web views get (see TTUtils.loadUrl).
 */
public class SSWebView extends WebView {

    public SSWebView(Context context) {
        super(context);
    }

    public SSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
