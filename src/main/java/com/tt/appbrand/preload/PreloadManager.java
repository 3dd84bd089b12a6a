/*
 * Keeps a pool of WebRender entries: each holds a WebView that has already started loading the
 * app's page-frame.html, paired with the WebBridge exposed to it as "ttJSCore", so a page can take
 * one instead of building its own. preload() tops the pool up to preload_page_count from the
 * installed app path. preload(File, PreloadState) adds one entry from a given directory.
 * getPreloadWebView() takes the oldest entry, and remove() drops the entry for a given WebView.
 * The pool is a plain ArrayList shared by these methods without locking.
 */
package com.tt.appbrand.preload;

import android.net.Uri;
import android.webkit.WebView;

import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.view.NativeNestWebView;
import com.tt.appbrand.webbridge.WebBridge;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.preload.IPreload;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreloadManager implements IPreload {
    private static final String TAG = "PreloadManager";

    public static PreloadManager getInst() {
        if (null == sInstance) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (PreloadManager.class) {
                if (null == sInstance) {
                    sInstance = new PreloadManager();
                }
            }
        }
        return sInstance;
    }


    private static final boolean preloadEnabled = true;
    /**
     * This is the target pool size for preload(): with 1, a call adds one entry only when the pool
     * is empty.
     */
    private static final int preload_page_count = 1;

    public boolean enabled() {
        return preloadEnabled;
    }

    List<WebRender> preloadList = new ArrayList<>();

    /**
     * Entries are taken first in, first out from index 0, and the caller then owns the removed
     * render. An empty pool yields null, so the caller must build its own view.
     */
    public WebRender getPreloadWebView() {
        if (preloadList.size() > 0) {
            return preloadList.remove(0);
        }
        return null;
    }

    public void preload() {
        final int count = preloadList.size();
        if (count < preload_page_count) {
            // For example, an empty pool gives count 0 and preloadCount 1, so one WebView is
            // built; with one entry already pooled the loop body never runs.
            int preloadCount = preload_page_count - count;
            for (int i = 0; i < preloadCount; i ++) {
                final NativeNestWebView.NestWebView nestWebView
                        = new NativeNestWebView.NestWebView(
                        AppbrandContext.getInst().getApplicationContext());
                // JavaScript is enabled and the interface is added before loadUrl, because an
                // interface added with addJavascriptInterface only becomes visible to pages loaded
                // after it.
                nestWebView.getSettings().setJavaScriptEnabled(true);
                WebBridge webBridge = new WebBridge();
                nestWebView.addJavascriptInterface(webBridge, "ttJSCore");
                // The page path is derived from the installed app directory, so this overload
                // depends on the app already being installed.
                String pageFramePath = AppbrandApplicationImpl.getInst().getAppInstallPath() + "/page-frame.html";
                Uri uri = Uri.fromFile(new File(pageFramePath));
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.i(TAG, "page " + pageFramePath + " uri " + uri.toString());
                }
                nestWebView.loadUrl(uri.toString());
                WebRender webRender = new WebRender();
                webRender.webView = nestWebView;
                webRender.webBridge = webBridge;
                preloadList.add(webRender);
            }
        }
    }

    @Override
    public void preload(final File appDir, final PreloadState preloadState) {
        final NativeNestWebView.NestWebView nestWebView
                = new NativeNestWebView.NestWebView(
                AppbrandContext.getInst().getApplicationContext());
        nestWebView.getSettings().setJavaScriptEnabled(true);
        WebBridge webBridge = new WebBridge();
        // Only this overload gives the bridge a PreloadState, so the caller's state object travels
        // with the view.
        webBridge.setPreloadState(preloadState);
        nestWebView.addJavascriptInterface(webBridge, "ttJSCore");
        String pageFramePath = new File(appDir, "page-frame.html").getAbsolutePath();
        Uri uri = Uri.fromFile(new File(pageFramePath));
        if (AppBrandLogger.debug()) {
            AppBrandLogger.i(TAG, "page " + pageFramePath + " uri " + uri.toString());
        }
        nestWebView.loadUrl(uri.toString());
        WebRender webRender = new WebRender();
        webRender.webView = nestWebView;
        webRender.webBridge = webBridge;
        preloadList.add(webRender);
    }

    /**
     * Entries are matched by reference identity, and only the first match is removed. A null
     * argument, or a WebView that is not pooled, leaves the list unchanged.
     */
    public void remove(WebView webView) {
        if (webView != null) {
            WebRender tmpWebRender = null;
            for (WebRender webRender : preloadList) {
                if (webRender.webView == webView){
                    tmpWebRender = webRender;
                    break;
                }
            }
            if (tmpWebRender != null) {
                preloadList.remove(tmpWebRender);
            }
        }
    }

    private PreloadManager() {
    }


    /**
     * Keeps a view and its bridge together, so whoever takes the view from the pool also gets the
     * same bridge object the page sees as "ttJSCore".
     */
    public static class WebRender {
        public NativeNestWebView.NestWebView webView;
        public WebBridge webBridge;
    }


    /**
     * This is read and written by getInst(), and it stays null until the first call.
     */
    static PreloadManager sInstance;
}
