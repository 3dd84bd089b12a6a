/*
 * Picks a loader by API level once, when the class loads, and routes every loadUrl call through
 * it. On the newer loader, if evaluateJavascript throws, the same URL is passed to loadUrl. Null
 * views are ignored and every exception is swallowed.
 */
package com.ss.android.common.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

/*
    加载URL工具类, SDK19及以上对javascript:链接使用evaluateJavascript, 其余情况使用loadUrl
 */
public class WebViewLoader {
    static UrlLoader sLoader = null;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sLoader = new JsUrlLoader();
        } else {
            sLoader = new UrlLoader();
        }
    }

    public static void loadUrl(WebView view, String url) {
        sLoader.load(view, url);
    }


    private static class UrlLoader {

        public void load(WebView view, String url) {
            if (view != null) {
                try {
                    view.loadUrl(url);
                } catch (Throwable e) {

                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class JsUrlLoader extends UrlLoader {
        @Override
        public void load(WebView view, String url) {
            if (view != null) {
                boolean handled = false;
                // A null url skips evaluateJavascript and goes straight to loadUrl.
                if (url != null) {
                    String srcUrl = url;
                    if (srcUrl.startsWith("javascript:")) {
                        try {
                            view.evaluateJavascript(url, null);
                            handled = true;
                        } catch (Throwable e) {
                            if (e instanceof IllegalStateException) {
                                // 忽略
                            }
                        }
                    }
                }
                if (!handled) {
                    try {
                        view.loadUrl(url);
                    } catch (Throwable e) {

                    }
                }

            }
        }
    }

}
