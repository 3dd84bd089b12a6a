package com.ss.android.newmedia.webview;

import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Sets up an article's web view: the ad's script on its page, and the page's display settings. */
public class WebViewHelper {
    /** Display setting flags: no zoom controls, fit the page to the width. */
    public static final int FLAG_NO_ZOOM = 1;
    public static final int FLAG_FIT_WIDTH = 2;

    /**
     * The javascript: address that runs the ad script (its config is the script, with {cid} for
     * the ad id); empty when there is none.
     */
    public static String buildAdScript(String config, long adId) {
        if (TextUtils.isEmpty(config) || adId <= 0) {
            return "";
        }
        return "javascript:" + config.replace("{cid}", String.valueOf(adId));
    }

    /** A web article (a page shown as it is) may zoom unless the settings say no. */
    public static void applyDisplaySettings(WebView view, int setting, boolean webArticle) {
        if (view == null) {
            return;
        }
        WebSettings settings = view.getSettings();
        boolean zoom = webArticle && (setting & FLAG_NO_ZOOM) == 0;
        settings.setSupportZoom(zoom);
        settings.setBuiltInZoomControls(zoom);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(webArticle && (setting & FLAG_FIT_WIDTH) != 0);
        settings.setLoadWithOverviewMode(webArticle && (setting & FLAG_FIT_WIDTH) != 0);
    }
}
