/*
 * Links one web view and its article page in both directions. setWebView installs a web view
 * client and a chrome client, and their methods use whichever callbacks are set when each call
 * arrives; with none set they do nothing or return false. A page call should pass canHandleUri
 * before handleUri, which reads its query parameters and hands it on by host. This class's
 * outgoing messages all go through send, which builds one JSON object per call and passes it to
 * sendToPage.
 */
package com.ss.android.article.base.feature.detail2.bridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.jsbridge.BaseJsBridge;
import com.ss.android.newmedia.web.BridgeMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The JS bridge of an article's web view. It sets the view's clients, which hand the page's
 * loading and chrome calls to the presenter's callbacks, and takes the page's bytedance:// calls
 * (the presenter hands on those it does not handle itself): dom_ready, and for a WebViewCallback
 * listener progress, js_event, js_message, log_event, page_change and loading. Its answers go to
 * the page as bridge messages: events, call results, and state changes.
 */
public class PlatformChecker extends BaseJsBridge {

    /** Told when the page's document is ready. */
    public interface DomReadyListener {
        void onDomReady(WebView webView);
    }

    /** Told of everything the page reports through the bridge. */
    public interface WebViewCallback extends DomReadyListener {
        void onProgress(int progress);

        void onJsEvent(String key, int state, int width, int height, int top, String args);

        void onJsMessage(String key, int width, int height, String args);

        void onLogEvent(String key, String args, long time, int index);

        void onPageChanged(int position);

        void onLoadingChanged(boolean isLoading);
    }

    private final AppContext appData;
    private BridgeMessage.WebChromeCallback chromeCallback;
    private BridgeMessage.WebClientCallback clientCallback;
    /**
     * This field holds either a plain DomReadyListener or a full WebViewCallback, and handleUri
     * checks which one on every call.
     */
    private DomReadyListener domReadyListener;

    public PlatformChecker(AppContext appData, Context context) {
        super(context);
        this.appData = appData;
    }

    @Override
    public void setWebView(WebView webView) {
        super.setWebView(webView);
        // With a null view only the base class learns of it, and no clients are installed.
        if (webView == null) {
            return;
        }
        // Each method reads clientCallback when it is called, so setWebClientCallback can come
        // before or after this and can be changed later.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (clientCallback != null) {
                    clientCallback.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (clientCallback != null) {
                    clientCallback.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (clientCallback != null) {
                    clientCallback.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (clientCallback != null) {
                    // The fourth argument is always false here, and the platform's isReload goes
                    // in the third.
                    clientCallback.doUpdateVisitedHistory(view, url, isReload, false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the web view load url itself, so with no callback every
                // navigation stays inside the view.
                return clientCallback != null && clientCallback.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (chromeCallback != null) {
                    chromeCallback.onProgressChanged(view, newProgress);
                }
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (chromeCallback != null) {
                    chromeCallback.onShowCustomView(view, callback);
                }
            }

            @Override
            public void onHideCustomView() {
                if (chromeCallback != null) {
                    chromeCallback.onHideCustomView();
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning false leaves the console message to the platform's default handling.
                return chromeCallback != null && chromeCallback.onConsoleMessage(consoleMessage);
            }
        });
    }

    public void setWebChromeCallback(BridgeMessage.WebChromeCallback callback) {
        chromeCallback = callback;
    }

    public void setWebClientCallback(BridgeMessage.WebClientCallback callback) {
        clientCallback = callback;
    }

    public void setDomReadyListener(DomReadyListener listener) {
        domReadyListener = listener;
    }

    /**
     * These hosts are exactly the ones handleUri dispatches on. A null uri or a uri with no host
     * gives false, which matters because handleUri calls uri.getHost() without a null check.
     */
    public boolean canHandleUri(Uri uri) {
        String host = uri != null ? uri.getHost() : null;
        return "dom_ready".equals(host) || "progress".equals(host) || "js_event".equals(host)
                || "js_message".equals(host) || "log_event".equals(host) || "page_change".equals(host)
                || "loading".equals(host);
    }

    public void handleUri(Uri uri) {
        String host = uri.getHost();
        if ("dom_ready".equals(host)) {
            if (domReadyListener != null) {
                domReadyListener.onDomReady(webView);
            }
            return;
        }
        if (!(domReadyListener instanceof WebViewCallback)) {
            return;
        }
        WebViewCallback callback = (WebViewCallback) domReadyListener;
        if ("progress".equals(host)) {
            callback.onProgress(intParam(uri, "progress"));
        } else if ("js_event".equals(host)) {
            callback.onJsEvent(uri.getQueryParameter("key"), intParam(uri, "state"), intParam(uri, "width"),
                    intParam(uri, "height"), intParam(uri, "top"), uri.getQueryParameter("args"));
        } else if ("js_message".equals(host)) {
            callback.onJsMessage(uri.getQueryParameter("key"), intParam(uri, "width"), intParam(uri, "height"),
                    uri.getQueryParameter("args"));
        } else if ("log_event".equals(host)) {
            callback.onLogEvent(uri.getQueryParameter("key"), uri.getQueryParameter("args"),
                    longParam(uri, "time"), intParam(uri, "index"));
        } else if ("page_change".equals(host)) {
            callback.onPageChanged(intParam(uri, "position"));
        } else if ("loading".equals(host)) {
            // Any nonzero loading value means the page is loading. A missing or malformed value
            // parses to 0 and so gives false.
            callback.onLoadingChanged(intParam(uri, "loading") != 0);
        }
    }

    /**
     * The narrowing cast keeps only the low 32 bits, so 4294967297 becomes 1.
     */
    private static int intParam(Uri uri, String name) {
        return (int) longParam(uri, name);
    }

    /**
     * getQueryParameter returns null for a missing name, and Long.parseLong throws on both null
     * and malformed text. Both cases therefore give 0; for example, top=12.5 gives 0.
     */
    private static long longParam(Uri uri, String name) {
        try {
            return Long.parseLong(uri.getQueryParameter(name));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * kv is read as key/value pairs, and the bound i + 1 < kv.length drops a trailing key that has
     * no value. For example, send("event", "__event_id", "a", "value", 3) builds
     * {"__msg_type":"event","__event_id":"a","value":3}. A null value is left out, because
     * JSONObject.put removes the key when given null.
     */
    private void send(String type, Object... kv) {
        JSONObject message = new JSONObject();
        try {
            message.put("__msg_type", type);
            for (int i = 0; i + 1 < kv.length; i += 2) {
                message.put(String.valueOf(kv[i]), kv[i + 1]);
            }
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        // The message is sent even if a put failed, and it then carries the pairs added before the
        // failure.
        sendToPage(message);
    }

    /** Tells the page of a state change of the screen (state and its value). */
    public void setState(int state, long data) {
        // The page receives {"__msg_type":"state","state":state,"data":data}.
        send("state", "state", state, "data", data);
    }

    /** Answers the page's call callbackId with a code and its data. */
    public void sendResult(String callbackId, int code, String data) {
        // If data is null the message has no data key, and the page gets only the callback id and
        // the code.
        send("callback", "__callback_id", callbackId, "code", code, "data", data);
    }

    /**
     * type is sent under __event_id. A null extra is left out of the message.
     */
    public void sendEvent(String type, int value, String extra) {
        send("event", "__event_id", type, "value", value, "extra", extra);
    }

    /**
     * This is the same event message without extra, and value keeps its full long range here.
     */
    public void sendEvent(String type, long value) {
        send("event", "__event_id", type, "value", value);
    }
}
