/*
 * Routes calls from a page's JavaScript into native code, on the WebView's JavaScript bridge
 * thread rather than the main thread. invoke picks a handler by event name and returns its act()
 * result straight to the caller, except that "insertTextArea" is wrapped in a WebNativeEvent,
 * posted to the main handler, and answered with an empty string at once. publish forwards an event
 * to the V8 JS core, tagged with the render's webview id. onDocumentReady reports preload success,
 * then posts onWebviewReady to the main thread. setRender and setPreloadState should come before
 * page calls; until then handlers get a null render, publish uses id 0 and onDocumentReady skips
 * those steps.
 */
package com.tt.appbrand.webbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.IJsBridge;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.webbridge.sync.GetCurrentRouteHandler;
import com.tt.appbrand.webbridge.sync.HideKeyBoardHandler;
import com.tt.appbrand.webbridge.sync.InsertContainerHandler;
import com.tt.appbrand.webbridge.sync.InsertVideoPlayerHandler;
import com.tt.appbrand.webbridge.sync.RemoveTextAreaHandler;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.preload.IPreload;

/**
 * What a page's scripts call as "ttJSCore": native view work for the page, and events for the
 * JS core.
 */
public class WebBridge {
    private static final String TAG = "WebBridge";

    /**
     * A page call that runs later on the main thread.
     */
    public static class WebNativeEvent {
        public String mEvent;
        public String mData;
        public int mCallbackId;
        /**
         * Holds the call's arguments and the render as they were when invoke ran, so the posted
         * work still has them after invoke has returned and is unaffected by a later setRender.
         */
        public WebViewManager.IRender mRender;

        public WebNativeEvent(String event, String data, int callbackId, WebViewManager.IRender render) {
            mEvent = event;
            mData = data;
            mCallbackId = callbackId;
            mRender = render;
        }
    }

    /**
     * Null until setRender runs; it is written by the owner and read on the bridge thread by every
     * page call.
     */
    private WebViewManager.IRender mRender;
    /**
     * When null, onDocumentReady reports no preload success.
     */
    private IPreload.PreloadState mPreloadState;

    public void setRender(WebViewManager.IRender render) {
        mRender = render;
    }

    public void setPreloadState(IPreload.PreloadState preloadState) {
        mPreloadState = preloadState;
    }

    /**
     * Page calls answered at once; "insertTextArea" runs on the main thread and answers "".
     */
    @JavascriptInterface
    public String invoke(String event, String params, int callbackId) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "invoke " + event + " params " + params);
        }
        // Stays null for unknown events and for "insertTextArea", which is handled by the posted
        // runnable instead.
        WebEventHandler handler = null;
        if (TextUtils.equals(event, "getCurrentRoute")) {
            handler = new GetCurrentRouteHandler(mRender, params, callbackId);
        } else if (TextUtils.equals(event, "insertContainer")) {
            handler = new InsertContainerHandler(mRender, params, callbackId);
        } else if (TextUtils.equals(event, "hideKeyboard")) {
            handler = new HideKeyBoardHandler(mRender, params, callbackId);
        } else if (TextUtils.equals(event, "removeTextArea")) {
            handler = new RemoveTextAreaHandler(mRender, params, callbackId);
        } else if (TextUtils.equals(event, "insertVideoPlayer")) {
            handler = new InsertVideoPlayerHandler(mRender, params, callbackId);
        } else if (TextUtils.equals(event, "insertTextArea")) {
            // Captures mRender now; the runnable below uses this copy, not the field.
            final WebNativeEvent nativeEvent = new WebNativeEvent(event, params, callbackId, mRender);
            // Posted because the text area work touches views; the page gets no answer from this
            // return value.
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    new WebEventInvoke(nativeEvent).doAct();
                }
            });
        }
        // An unknown event such as "foo" gets "" back and runs nothing.
        return handler == null ? StringUtil.empty() : handler.act();
    }

    /**
     * A page event for the JS core, sent with this page's webview id.
     */
    @JavascriptInterface
    public void publish(String event, String params, String webviewIds) {
        // Null before the JS core is running; the event is then dropped.
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge != null) {
            // The id sent is the one from mRender, or 0 when no render has been set.
            bridge.sendMsgToJsCore(event, params, mRender == null ? 0 : mRender.getWebViewId());
        }
    }

    /**
     * The page frame has loaded and can take pages.
     */
    @JavascriptInterface
    public void onDocumentReady() {
        // Reported on the calling bridge thread, before the posted ready call below can run.
        if (mPreloadState != null) {
            mPreloadState.onPreloadSuccess(IPreload.PreloadState.TYPE_WEBVIEW);
        }
        // Copied to a local so the runnable uses the render set at this moment.
        final WebViewManager.IRender render = mRender;
        if (render != null) {
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    render.onWebviewReady();
                }
            });
        }
    }
}
