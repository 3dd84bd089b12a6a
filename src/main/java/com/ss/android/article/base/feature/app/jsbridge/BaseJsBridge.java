package com.ss.android.article.base.feature.app.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import com.ss.android.common.util.WebViewLoader;

import org.json.JSONObject;

/**
 * The app's side of a page's JS bridge: the page calls the app through bytedance:// addresses, and
 * the app answers by running the page's bridge functions. Nothing is sent while paused or after
 * destroy.
 */
public abstract class BaseJsBridge {
    protected final Context context;
    protected WebView webView;
    protected boolean paused;
    protected boolean destroyed;

    protected BaseJsBridge(Context context) {
        this.context = context;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /** Calls the page's ToutiaoJSBridge.handleMessageFromToutiao with the message. */
    protected void sendToPage(JSONObject message) {
        if (webView == null || paused || destroyed) {
            return;
        }
        WebViewLoader.loadUrl(webView, "javascript:ToutiaoJSBridge._handleMessageFromToutiao(" + message + ")");
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        webView = null;
    }
}
