/*
 * Keeps a registry of page renders keyed by webview id and delivers messages from the app side
 * into a page's WebView as javascript: URLs. addRender fills the registry and setCurrentRender
 * tracks the active page, while invokeHandler and publish post work to the main thread, look the
 * render up by id there, and call the page's ttJSBridge. Renders are held weakly, so a collected
 * render makes a lookup return null and the message is dropped silently.
 */
package com.tt.appbrand;

import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tt.appbrand.component.nativeview.NativeViewManager;
import com.tt.appbrandhost.AppBrandLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: manages the webviews of the pages
 */

public class WebViewManager {


    /**
     * Weak references avoid keeping pages alive; a later put with the same webview id replaces the
     * earlier entry.
     */
    Map<Integer, WeakReference<IRender>> idToRender = new HashMap<>();

    IRender mCurrentRender;

    /**
     * Renders without a WebView are never registered, so a message aimed at their id is never
     * delivered.
     */
    public void addRender(IRender render) {
        if (render == null || render.getWebView() == null) {
            return;
        }
        if (render != null) {
            idToRender.put(render.getWebViewId(), new WeakReference<IRender>(render));
        }
    }

    public void removeRender(IRender render){
    }

    public void setCurrentRender(IRender current) {
        mCurrentRender = current;
    }

    /**
     * Drops every registered render and the current-render pointer, after which getRender returns
     * null for any id.
     */
    public void clear(){
        idToRender.clear();
        setCurrentRender(null);
    }

    public IRender getCurrentIRender() {
        return mCurrentRender;
    }

    public IRender getRender(int webviewId) {
        WeakReference<IRender> reference = idToRender.get(webviewId);
        return reference != null ? reference.get() : null;
    }

    /**
     * Answers a bridge call: callbackId is wrapped in quotes as a string, while msg is pasted raw,
     * so it must already be a valid JS expression such as JSON.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void invokeHandler(final int webviewId, final int callbackId, final String msg) {

        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("webviewManage", "invokeHandler webviewId " + webviewId + " callbackId " + callbackId + " msg " + msg);
        }
        // WebView methods must run on the UI thread, so the lookup and loadUrl happen inside this
        // posted runnable rather than on the caller's thread.
        AppbrandApplicationImpl.getInst().getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                WeakReference<IRender> reference = idToRender.get(webviewId);

                IRender render = null;

                if (reference != null) {
                    render = reference.get();
                }

                if (render != null) {
                    WebView webView = render.getWebView();
                    if (webView == null) {
                        return;
                    }

                    // For callbackId 3 and msg {"a":1} the script is
                    // ttJSBridge.invokeHandler('3',{"a":1}); Uri.encode percent-encodes it so
                    // quotes and braces survive inside the javascript: URL, which the WebView
                    // decodes before running.
                    final String jsMsg = "javascript:" + Uri.encode("ttJSBridge.invokeHandler('" + callbackId + "'," + msg + ")");

                    webView.loadUrl(jsMsg);
                }

            }
        });

    }

    /**
     * Pushes an event to a page; same threading and lookup rules as invokeHandler, but calls
     * ttJSBridge.subscribeHandler with the event name quoted and msg inserted raw.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void publish(final int webviewId, final String event, final String msg) {

        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("webviewManage", "publish webviewId " + webviewId + " event " + event + " msg " + msg);
        }
        AppbrandApplicationImpl.getInst().getMainHandler().post(new Runnable() {
            @Override
            public void run() {

                WeakReference<IRender> reference = idToRender.get(webviewId);

                IRender render = null;

                if (reference != null) {
                    render = reference.get();
                }

                if (render != null) {
                    WebView webView = render.getWebView();
                    if (webView == null) {
                        return;
                    }

                    final String jsMsg = "javascript:" + Uri.encode("ttJSBridge.subscribeHandler('" + event + "',"+ msg + ")");

                    webView.loadUrl(jsMsg);
                }

            }
        });
    }

    /**
     * Contract a page render must fulfil so the manager and native components can reach its
     * WebView, layout and lifecycle hooks.
     */
    public static interface IRender {

        void addContainer(int id, String path);

        void updateContainer(int id, String path);

        void addNativeView(int id, String path, String extraData);

        void updateNativeView(int id, String extraData);

        void addInnerNativeView(int containerId, String extraData, String align);

        void updateInnerNativeView(int containerId, int id, String extraData);

        void initReady();

        void onWebviewReady();

        void onWebviewRender();

        void showKeyboard(int height);

        void onStartPullDownRefresh();

        void onStopPullDownRefresh();

        boolean pullDownRefreshEnabled();

        String getPage();

        String getQuery();

        Activity getCurrentActivity();

        FrameLayout getTopContainer();

        void hideTopContainer();

        int getTitleBarHeight();

        void setNavigationBarTitle(String title);

        int getRenderWidth();

        int getRenderHeight();

        void removeNativeView(int id);

        NativeViewManager getNativeViewManager();

        void registerPageLife(IPageLife pageLife);

        void registerkeyBoardStateChange(IKeyBoardStateChange keyBoardStateChange);

        WebView getWebView();

        /**
         * Key used by addRender and by every message lookup in this manager.
         */
        int getWebViewId();

        void showConfimBar();

        void hideConfimBar();
    }

}
