package com.ss.android.article.base.feature.detail2.article.ui;

import android.webkit.WebView;

import com.ss.android.article.base.feature.model.Article;
import com.ss.android.common.util.WebViewLoader;

import org.json.JSONObject;

/**
 * The state of an article page's web view: the view, whether its page has loaded, the monitor
 * that follows its loads (what was asked, where it went, errors and times), and the helper that
 * hands the article to the page once its document is ready.
 */
public class WebBridge2 {

    /** Follows the page's loads. */
    public static class LoadMonitor {
        public String startUrl;
        public String lastUrl;
        public boolean selfUrl;
        public int errorCode;
        public long startTime;
        public long finishTime;

        public void onPageStarted(WebView web, String url, boolean isSelfUrl, String originalUrl) {
            startUrl = originalUrl;
            lastUrl = url;
            selfUrl = isSelfUrl;
            errorCode = 0;
            startTime = System.currentTimeMillis();
        }

        public void onPageFinished(WebView web, String url) {
            lastUrl = url;
            finishTime = System.currentTimeMillis();
        }

        public void onReceivedError(WebView web, int errorCode, String url) {
            this.errorCode = errorCode;
            lastUrl = url;
        }

        public void onOverrideUrl(WebView web, String url) {
            lastUrl = url;
        }

        public void onUpdateVisitedHistory(WebView web, String url, boolean isReload) {
            lastUrl = url;
        }
    }

    /** Hands the article to the page's script. */
    public static class PageHelper {
        public void initWebView(WebView webView, Article article, long adId, String category, JSONObject extra) {
            JSONObject info = extra != null ? extra : new JSONObject();
            try {
                info.put("group_id", article.groupId);
                info.put("item_id", article.itemId);
                if (adId > 0) {
                    info.put("ad_id", adId);
                }
                if (category != null) {
                    info.put("category", category);
                }
            } catch (Exception ignored) {
                // plain values
            }
            WebViewLoader.loadUrl(webView, "javascript:window.setExtra && setExtra(" + info + ")");
        }
    }

    public final WebView webView;
    public final LoadMonitor loadMonitor = new LoadMonitor();
    public final PageHelper helper = new PageHelper();
    public boolean pageLoaded;
    private boolean contentLoaded;

    public WebBridge2(WebView webView) {
        this.webView = webView;
    }

    /** Whether the article's own content is in the page (not only a page it navigated to). */
    public boolean isContentLoaded() {
        return contentLoaded;
    }

    public void setContentLoaded(boolean loaded) {
        contentLoaded = loaded;
    }
}
