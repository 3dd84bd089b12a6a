/*
 * Parses the JSON arguments of the page router apis and checks whether a url points at a tab bar
 * page of the app config. The two parts are independent: parseRouteParams yields the url and step
 * count, and isTabPage compares the url's path, without its query, against each tab's pagePath.
 */
package com.tt.appbrand.util;

import android.text.TextUtils;

import com.tt.appbrand.AppConfig;

import org.json.JSONObject;

/**
 * Reads the arguments of the router apis ({"url": ..., "delta": ...}).
 */
public class PageUtil {

    public static class PageRouterParams {
        public String url;
        public int delta;
    }

    public static PageRouterParams parseRouteParams(String params) {
        PageRouterParams routerParams = new PageRouterParams();
        try {
            JSONObject json = new JSONObject(params);
            routerParams.url = json.optString("url");
            // A missing key gives an empty url and a delta of 1.
            routerParams.delta = json.optInt("delta", 1);
        } catch (Exception e) {
            // Unparseable input gives the same defaults as missing keys instead of an error.
            routerParams.url = "";
            routerParams.delta = 1;
        }
        return routerParams;
    }

    /**
     * The url's path without its query.
     */
    public static String getPath(String url) {
        if (url == null) {
            return "";
        }
        // Example: "pages/a?x=1" gives "pages/a"; a url with no '?' is returned whole.
        int index = url.indexOf('?');
        return index < 0 ? url : url.substring(0, index);
    }

    public static boolean isTabPage(String url, AppConfig config) {
        // A config without a tab bar has no tab pages.
        if (config == null || config.tabBar == null) {
            return false;
        }
        String path = getPath(url);
        // Exact, case-sensitive match, so "/pages/a" does not match a tab path "pages/a".
        for (AppConfig.TabBar.TabContent tab : config.tabBar.tabs) {
            if (TextUtils.equals(tab.pagePath, path)) {
                return true;
            }
        }
        return false;
    }
}
